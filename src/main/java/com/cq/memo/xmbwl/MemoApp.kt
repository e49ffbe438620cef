/*
 * Starts the app: it keeps itself for static access, then starts Koin with one module that
 * supplies FeedbackViewModel.
 */
package com.cq.memo.xmbwl

import android.app.Application
import com.logic.viewmodel.FeedbackViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

class MemoApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // SharedPrefs and the utilities reach the app's context through this.
        instance = this
        // A host that makes a new Application in the same process (as tests do) finds Koin started.
        stopKoin()
        startKoin {
            androidContext(this@MemoApp)
            modules(module {
                // The feedback address comes from a string resource read each time Koin makes a
                // FeedbackViewModel.
                viewModel { FeedbackViewModel(getString(R.string.feedback_url)) }
            })
        }
    }

    companion object {
        /**
         * lateinit: reading it before onCreate has run throws.
         */
        lateinit var instance: MemoApp
    }
}
