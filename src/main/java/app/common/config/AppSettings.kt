/*
 * Keeps the privacy eye in SharedPrefs as the text "true" or "false", behind one shared instance.
 */
package app.common.config

import app.repo.store.SharedPrefs

/**
 * The privacy eye: open (content shown) until it is saved closed.
 */
class AppSettings private constructor() {
    /**
     * Any stored text but "false", a missing key included, reads as open.
     */
    var isEyeOpen: Boolean
        get() = SharedPrefs.read("isEyeOpen") != "false"
        set(value) = SharedPrefs.write("isEyeOpen", value.toString())

    fun isHideContent(): Boolean = !isEyeOpen

    companion object {
        private val instance = AppSettings()

        fun getInstance(): AppSettings = instance
    }
}
