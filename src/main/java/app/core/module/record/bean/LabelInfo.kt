/*
 * Pairs an integer code with a nullable name, defaulting to 0 and empty.
 */
package app.core.module.record.bean

class LabelInfo(
    val code: Int = 0,
    val name: String? = ""
)
