/*
 * Reads the device's ANDROID_ID secure setting through the context held in MemoApp.instance.
 */
package app.common.utils

import android.provider.Settings
import com.cq.memo.xmbwl.MemoApp

object DeviceUtils {
    fun deviceId(): String? = Settings.Secure.getString(MemoApp.instance.contentResolver, Settings.Secure.ANDROID_ID)
}
