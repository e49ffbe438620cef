/*
 * Shows a short toast from the application context, so any caller can use it without an activity.
 */
package app.common.utils

import android.widget.Toast
import com.cq.memo.xmbwl.MemoApp

object ToastUtils {
    fun show(message: String) {
        Toast.makeText(MemoApp.instance, message, Toast.LENGTH_SHORT).show()
    }
}
