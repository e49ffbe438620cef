/*
 * Shows a cancelable, centred confirmation dialog with a banner slot. The confirm button calls the
 * registered Listener's delete and then closes the dialog, while cancel only closes it. If
 * setListener has not run before confirm is tapped, the tap just dismisses.
 */
package app.ui.memo.editor.tools.popup.dialog

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView

import com.cq.memo.xmbwl.R

import app.lib.base.dialog.BaseCenterDialog
import app.util.ad.AdHelper

class DeleteConfirmDialog(private val activity: Activity) : BaseCenterDialog(activity) {
    /**
     * Stays null until setListener runs, and the safe call at confirm then skips the delete.
     */
    private var listener: Listener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_delete
    }

    override fun initView() {
        // Back press and outside touches close the dialog like cancel and never reach the
        // listener.
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
        AdHelper.loadBanner(activity, findViewById<FrameLayout>(R.id.fl_container), 1)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // The listener runs before dismiss, so the delete starts while the dialog is still
            // showing.
            listener?.delete()
            dismiss()
        }
    }

    override fun initData(): Nothing? {
        return null
    }

    override fun getAnimation(): Nothing? {
        return null
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    interface Listener {
        fun delete()
    }


}
