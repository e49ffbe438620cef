/*
 * Saves a boolean as its text, "true" or "false", through SharedPrefs.
 */
package app.common.utils

import app.repo.store.SharedPrefs

/**
 * Flags that the app would keep in MMKV, kept in SharedPreferences here.
 */
object MMKVUtils {
    fun put(key: String, value: Boolean) = SharedPrefs.write(key, value.toString())
}
