/*
 * Wraps one private preferences file named "memo", opened again through MemoApp.instance on every
 * access.
 */
package app.repo.store

import android.content.Context
import com.cq.memo.xmbwl.MemoApp

/**
 * String values kept in the app's SharedPreferences; a missing key reads as "".
 */
object SharedPrefs {
    private val prefs get() = MemoApp.instance.getSharedPreferences("memo", Context.MODE_PRIVATE)

    fun read(key: String): String? = prefs.getString(key, "")

    fun write(key: String, value: String) {
        // apply writes to disk in the background and returns at once; a read right after it
        // already sees the new value.
        prefs.edit().putString(key, value).apply()
    }
}
