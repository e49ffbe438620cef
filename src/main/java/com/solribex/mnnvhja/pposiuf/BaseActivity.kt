/*
 * Runs a screen's setup inside onCreate in a fixed order: the layout is set, then initData gets
 * the saved state, then bindListeners wires the views that initData prepared.
 */
package com.solribex.mnnvhja.pposiuf

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

abstract class BaseActivity : FragmentActivity() {
    abstract fun getLayoutId(): Int

    abstract fun initData(savedInstanceState: Bundle?)

    abstract fun bindListeners()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initData(savedInstanceState)
        bindListeners()
    }
}
