/*
 * Reads the app's own version name from the package manager through MemoApp.instance.
 */
package app.common.utils

import com.cq.memo.xmbwl.MemoApp

object AppUtils {
    fun versionName(): String? =
        MemoApp.instance.packageManager.getPackageInfo(MemoApp.instance.packageName, 0).versionName
}
