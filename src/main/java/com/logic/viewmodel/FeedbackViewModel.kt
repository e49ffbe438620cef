/*
 * Posts one feedback request as JSON on a new background thread and reports the outcome through
 * feedbackResult, one value per call.
 */
package com.logic.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.data.bean.FeedbackRequest
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/**
 * Sends feedback to the server at url; feedbackResult gets the server's message when it accepts
 * the request, and a failure message when it can't be reached or refuses.
 */
class FeedbackViewModel(private val url: String) : ViewModel() {
    val feedbackResult = MutableLiveData<String>()

    fun submitFeedback(request: FeedbackRequest) {
        // Each call starts its own thread, so two quick submissions run at the same time and their
        // results can arrive in either order.
        thread {
            val message = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(Gson().toJson(request).toByteArray()) }
                // Only status 200 counts as accepted; any other status, another 2xx included,
                // reports FAILED.
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    // The reply must be a JSON object with a string message; a missing message or
                    // a body that isn't JSON throws, and the catch below turns that into FAILED.
                    connection.inputStream.reader().use { JsonParser.parseReader(it).asJsonObject["message"].asString }
                } else {
                    FAILED
                }
            } catch (e: Exception) {
                FAILED
            }
            // postValue hands the value over to the main thread, which a worker thread needs; if
            // two results are posted before the main thread runs, observers see only the later
            // one.
            feedbackResult.postValue(message)
        }
    }

    companion object {
        const val FAILED = "提交失败，请稍后再试"
    }
}
