/*
 * Null and zero-length text both count as empty; text of only spaces does not.
 */
package app.common.utils

object StringUtils {
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
