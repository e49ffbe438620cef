package app.util.ad

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

/**
 * Stand-in for the ad service, which is not rebuilt here: it shows no ad and hides the container
 * that would hold one.
 */
object AdHelper {
    fun loadBanner(activity: Activity, container: FrameLayout, type: Int) {
        container.visibility = View.GONE
    }
}
