/*
 * Sets up the title bar in initViews, then in initData fills the title and loads the page named by
 * the intent's extras.
 */
package com.example.client.web

import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import app.common.utils.StatusBar
import com.app.main.base.BaseActivity
import com.cq.memo.xmbwl.R

/**
 * Shows the page at the "url" extra under the "title" extra; WebViewLauncher opens it.
 */
class WebViewActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_web_view

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBar.adjustTop(this, findViewById(R.id.rl_top))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
        // Without a url extra nothing loads; a missing title extra leaves the title empty.
        intent.getStringExtra("url")?.let { findViewById<WebView>(R.id.web_view).loadUrl(it) }
    }
}
