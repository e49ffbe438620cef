/*
 * Builds a full-width dialog from subclass hooks: onCreate sets the layout, configures the
 * window's gravity, dim, size and optional animation, and only then calls initView followed by
 * initData.
 */
package app.lib.base.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup

/**
 * A dialog across the screen's width at the given gravity, dimmed behind; subclasses give the
 * layout and bind its views in initView.
 */
abstract class BaseCenterDialog(activity: Activity) : Dialog(activity) {
    /**
     * Open so that a subclass such as BaseBottomDialog can move the dialog; it is read in
     * onCreate, after construction.
     */
    protected open val gravity = Gravity.CENTER

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData(): Any?

    /**
     * The window animation style, or null for the default one.
     */
    abstract fun getAnimation(): Int?

    abstract fun getDimAmount(): Float

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // Without a window none of the placement is applied, but initView and initData still run.
        window?.let {
            it.setGravity(gravity)
            it.setDimAmount(getDimAmount())
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            getAnimation()?.let { style -> it.setWindowAnimations(style) }
        }
        // initView runs first so initData can use the views it has bound; the value initData
        // returns is ignored.
        initView()
        initData()
    }
}
