/*
 * Only the gravity changes; width, dim, animation and the initView-then-initData order all come
 * from BaseCenterDialog.
 */
package app.widget.dialog

import android.app.Activity
import android.view.Gravity
import app.lib.base.dialog.BaseCenterDialog

/**
 * A BaseCenterDialog that sits at the bottom of the screen.
 */
abstract class BaseBottomDialog(activity: Activity) : BaseCenterDialog(activity) {
    override val gravity = Gravity.BOTTOM
}
