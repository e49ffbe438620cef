/*
 * Makes an activity's window draw beneath a transparent status bar, then keeps the given top bar
 * clear of it.
 */
package app.common.utils

import android.app.Activity
import android.graphics.Color
import android.view.View

object StatusBar {
    /**
     * Lets the screen draw under a transparent status bar and pads the top bar down by its height.
     */
    fun adjustTop(activity: Activity, topBar: View) {
        activity.window.statusBarColor = Color.TRANSPARENT
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // The height comes from the platform's status_bar_height dimension; when that isn't found
        // the id is 0 and the padding is left as it was.
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        // The height is added to the existing top padding, not set over it, so calling this twice
        // on one bar pads it twice.
        topBar.setPadding(topBar.paddingLeft, topBar.paddingTop + height, topBar.paddingRight, topBar.paddingBottom)
    }
}
