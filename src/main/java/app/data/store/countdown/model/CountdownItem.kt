/*
 * Mutable record for one countdown; every field has a default, so Kotlin also gives it a
 * no-argument constructor.
 */
package app.data.store.countdown.model

import java.util.Date

class CountdownItem(
        var id: Int = 0,
        var title: String = "",
        var date: Date? = null,
        var selected: Boolean = false,
        var colorCode: Int = 0,
        var iconCode: Int = 0,
        var repeatCode: Int = 0,
        var mIncident: String = ""
)
