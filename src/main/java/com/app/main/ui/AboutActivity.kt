/*
 * Shows an about screen with a fixed title and the app's version name, and shifts the top bar to
 * clear the status bar. Its layout and setup steps are supplied through the BaseActivity hooks it
 * overrides.
 */
package com.app.main.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.cq.memo.xmbwl.R
import com.app.main.base.BaseActivity

import app.common.utils.AppUtils
import app.common.utils.StatusBar

class AboutActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_about

    override fun initData() {
        val rlTop = findViewById<RelativeLayout>(R.id.rl_top)
        StatusBar.adjustTop(this, rlTop)
        findViewById<TextView>(R.id.tv_title).text = "关于我们"
        // The version name gets a V prefix, so a name of 1.2.0 is shown as V1.2.0.
        val version = "V" + AppUtils.versionName()
        findViewById<TextView>(R.id.tv_version).text = version
    }

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackClick(it) }
    }

    // 返回按钮点击事件
    fun onBackClick(view: View) {
        finish()
    }
}
