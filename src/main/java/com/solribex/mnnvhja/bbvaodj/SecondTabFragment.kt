/*
 * Wires the three rows of the mine tab in initView: About opens its activity, Feedback opens
 * FeedbackActivity with a title extra, and the privacy row opens a page bundled with the app
 * through WebViewLauncher.
 */
package com.solribex.mnnvhja.bbvaodj

import android.content.Intent
import android.widget.TextView
import app.web.launch.WebViewLauncher
import com.app.main.ui.AboutActivity
import com.app.main.ui.FeedbackActivity
import com.cq.memo.xmbwl.R
import com.solribex.mnnvhja.pposiuf.BaseFragment

/**
 * The mine tab: About, Feedback and the privacy page.
 */
class SecondTabFragment : BaseFragment() {
    override fun getLayoutRes(): Int = R.layout.fragment_second_tab

    override fun initView() {
        requireView().findViewById<TextView>(R.id.tv_about).setOnClickListener {
            startActivity(Intent(requireActivity(), AboutActivity::class.java))
        }
        requireView().findViewById<TextView>(R.id.tv_feedback).setOnClickListener {
            startActivity(Intent(requireActivity(), FeedbackActivity::class.java).putExtra("title", "意见反馈"))
        }
        requireView().findViewById<TextView>(R.id.tv_privacy).setOnClickListener {
            // The page is read from the app's assets folder, so it opens without a network
            // connection.
            WebViewLauncher.openWebPage(requireActivity(), "file:///android_asset/privacy.html", "隐私政策")
        }
    }

    /**
     * Nothing to load; the rows are static.
     */
    override fun initData() {}
}
