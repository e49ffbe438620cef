/*
 * Adds a ViewModel that createViewModel makes on the first viewModel() call, and calls
 * initObservers after the layout, initViews and initData are done.
 */
package com.app.main.base

import android.os.Bundle
import androidx.lifecycle.ViewModel

abstract class BaseVmActivity<VM : ViewModel> : BaseActivity() {
    /**
     * Made lazily, so initViews and initData can already reach it even though it is created inside
     * this class.
     */
    private val viewModel by lazy { createViewModel() }

    abstract fun createViewModel(): VM

    abstract fun initObservers()

    fun viewModel(): VM = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initObservers()
    }
}
