/*
 * Adapts a no-argument ClickListener to a view's click, dropping the clicked view.
 */
package memo.ui.util

import android.view.View

object ViewClicks {
    interface ClickListener {
        fun onClick()
    }

    fun setOnClick(view: View, listener: ClickListener) {
        view.setOnClickListener { listener.onClick() }
    }
}
