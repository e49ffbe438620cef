/*
 * Shows the mine tab's SecondTabFragment in the container of its own screen, under a title bar
 * with a back button.
 */
package com.app.main.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.common.utils.StatusBar
import com.app.main.base.BaseActivity
import com.cq.memo.xmbwl.R
import com.solribex.mnnvhja.bbvaodj.SecondTabFragment

/**
 * Settings: the mine tab's list under a title bar.
 */
class SettingActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_setting

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBar.adjustTop(this, findViewById(R.id.rl_top))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        // After recreation the fragment manager restores the fragment by itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_container, SecondTabFragment()).commit()
        }
    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_title).text = "设置"
    }
}
