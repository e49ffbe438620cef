/*
 * Sizes a dialog to a fraction of the screen width and lets its height follow the content:
 * onCreate sets the subclass's layout, sizes the window, then hands over to initView.
 */
package app.base.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup

/**
 * A centred dialog whose width is widthRatio of the screen's; subclasses give the layout and bind
 * its views in initView.
 */
abstract class BaseRatioDialog(activity: Activity) : Dialog(activity) {
    abstract val widthRatio: Float
    abstract val layoutId: Int

    /**
     * Extra views above and below the content; none of the dialogs has any yet.
     */
    abstract val headerView: Any?
    abstract val footerView: Any?

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        // widthPixels is in pixels, so a ratio of 0.8 on a 1080-pixel-wide screen gives a width of
        // 864.
        val width = (context.resources.displayMetrics.widthPixels * widthRatio).toInt()
        window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        initView()
    }
}
