/*
 * Reads today from the device's default calendar and time zone.
 */
package app.core.module.record.util

import java.util.Calendar

object DateUtil {
    /**
     * Today as [year, month 1–12, day].
     */
    fun currentDate(): IntArray {
        val calendar = Calendar.getInstance()
        // Calendar.MONTH counts from 0, so March comes back as 2 and is raised to 3.
        return intArrayOf(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
    }
}
