/*
 * Drives the settings, about, privacy and feedback screens by tapping real views, and starts each
 * following activity itself from the intent the tap produced. The feedback tests check the
 * screen's input limits, phone check and type buttons, then post to a local FeedbackServer on port
 * 18080. They read back both the stored line and the toast. With no server running, the same
 * submit must toast FeedbackViewModel.FAILED. feedback() builds a filled-in screen, and submit()
 * waits for the asynchronous answer.
 */
package com.cq.memo.xmbwl

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.app.main.ui.AboutActivity
import com.app.main.ui.FeedbackActivity
import com.app.main.ui.SettingActivity
import com.example.client.web.WebViewActivity
import com.logic.viewmodel.FeedbackViewModel
import com.solribex.mnnvhja.main.MainActivity
import feedback.FeedbackServer
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsAndFeedbackTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theMineTabAndSettingsOpenAboutFeedbackAndThePrivacyPage() {
        val main = start(MainActivity::class.java).get()
        main.findViewById<View>(R.id.iv_setting).performClick()
        // Robolectric records started intents instead of launching them, so each screen is built
        // by hand from the intent the click produced.
        val settings = start(SettingActivity::class.java, main.started(SettingActivity::class.java)).get()
        // Switches MainActivity to the tab holding the about, feedback and privacy entries. The
        // loop then expects the same ids to work both on that tab and on the settings screen.
        main.findViewById<View>(R.id.ll_two).performClick()
        idle()
        for (screen in listOf(main, settings)) {
            screen.findViewById<View>(R.id.tv_about).performClick()
            val about = start(AboutActivity::class.java, screen.started(AboutActivity::class.java)).get()
            assertEquals("V1.0.0", about.findViewById<TextView>(R.id.tv_version).text.toString())
            screen.findViewById<View>(R.id.tv_feedback).performClick()
            // The feedback screen is checked only by its title extra here; the feedback tests
            // start it themselves.
            assertEquals("意见反馈", screen.started(FeedbackActivity::class.java).getStringExtra("title"))
            screen.findViewById<View>(R.id.tv_privacy).performClick()
            val web = start(WebViewActivity::class.java, screen.started(WebViewActivity::class.java)).get()
            assertEquals("隐私政策", web.findViewById<TextView>(R.id.tv_title).text.toString())
            assertEquals("file:///android_asset/privacy.html", shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        }
    }

    private fun feedback(phone: String): FeedbackActivity {
        val screen = start(FeedbackActivity::class.java, Intent(app, FeedbackActivity::class.java).putExtra("title", "意见反馈")).get()
        screen.findViewById<EditText>(R.id.et_idea).setText("希望增加夜间模式")
        screen.findViewById<EditText>(R.id.et_phone).setText(phone)
        return screen
    }

    /** Submits, waits for the answer to come back to the screen, and returns what it toasted. */
    private fun submit(screen: FeedbackActivity): String {
        screen.findViewById<View>(R.id.tv_commit).performClick()
        // The answer arrives from another thread, so the loop polls up to 100 times with 50 ms
        // sleeps, about five seconds, draining the looper each time. The screen finishing marks
        // that the answer has been handled and toasted.
        for (i in 1..100) {
            idle()
            if (screen.isFinishing) break
            Thread.sleep(50)
        }
        assertTrue(screen.isFinishing)
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun feedbackIsCheckedThenStoredByTheServerAndItsAnswerShown() {
        val store = Files.createTempDirectory("feedback").resolve("feedback.jsonl")
        // The app must post to this port, since the test expects the server's stored line. The
        // temporary file keeps each run's store separate.
        val server = FeedbackServer.start(18080, store)
        try {
            // The phone has ten digits, so the first submit below fails the phone check.
            val screen = feedback("1381234567")
            // Two hundred characters trip the screen's length limit, which toasts as soon as the
            // text is set.
            screen.findViewById<EditText>(R.id.et_idea).setText("长".repeat(200))
            assertEquals("已达到最大输入限制", ShadowToast.getTextOfLatestToast())
            screen.findViewById<EditText>(R.id.et_idea).setText("希望增加夜间模式")
            // The ten-digit phone is rejected on the device: the screen stays open and nothing
            // reaches the server.
            screen.findViewById<View>(R.id.tv_commit).performClick()
            assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())
            assertFalse(screen.isFinishing)

            screen.findViewById<EditText>(R.id.et_phone).setText("13812345678")
            val types = listOf(R.id.rb_ts, R.id.rb_gz, R.id.rb_jy, R.id.rb_qt)
            for (type in types) {
                screen.findViewById<View>(type).performClick()
                // A type button counts as chosen by its text colour. After each tap exactly the
                // tapped one must carry color_4100E2, so the buttons act as a single choice.
                val marked = types.filter { screen.findViewById<TextView>(it).currentTextColor == screen.getColor(R.color.color_4100E2) }
                assertEquals(listOf(type), marked)
            }
            // rb_qt was tapped last, and the stored line must then carry feedbackType 99.
            assertEquals("反馈已提交，感谢您的意见", submit(screen))
            // single() also proves that the server stored exactly one request, so the earlier
            // rejected submit sent nothing.
            val stored = Files.readAllLines(store).single()
            assertTrue(stored, "\"content\":\"希望增加夜间模式\"" in stored && "\"contactInformation\":\"13812345678\"" in stored)
            assertTrue(stored, "\"feedbackType\":99" in stored && "\"appVersion\":\"1.0.0\"" in stored)
        } finally {
            // stop(0) closes the port at once, so later tests, such as the one expecting no
            // server, get no answer from it.
            server.stop(0)
        }
    }

    @Test
    fun feedbackWithNoServerShowsTheFailure() {
        // Nothing listens on the port in this test, so the request fails. The screen still
        // finishes, after toasting the view model's failure text.
        assertEquals(FeedbackViewModel.FAILED, submit(feedback("13812345678")))
    }

    @Test
    fun theContactDialogCopiesTheNumber() {
        // An empty phone is enough here, since nothing is submitted.
        val screen = feedback("")
        screen.findViewById<View>(R.id.tv_lxkf).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.img_qq).performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals("123456789", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<View>(R.id.close).performClick()
        assertFalse(dialog.isShowing)
    }
}
