package com.note.kit.view.calendar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import java.util.Calendar

/**
 * Stand-in for the month calendar view library, which no registry here serves: one month's days
 * in a seven-column grid, weeks from Sunday, the selected day marked. A tapped day is reported as
 * [year, month, day]; previous and next page a month and report the new [year, month].
 */
class MonthCalendarView(context: Context, attrs: AttributeSet? = null) : GridLayout(context, attrs) {
    class DayInfo(val code: IntArray)

    private var year = 0
    private var month = 0
    private var page = 0
    private var selected: IntArray? = null
    private var onSingleChoose: ((View, DayInfo) -> Unit)? = null
    private var onPagerChange: ((Int, IntArray?) -> Unit)? = null

    init {
        columnCount = 7
    }

    /** "year.month" */
    fun setYearMonth(yearMonth: String) {
        val parts = yearMonth.split(".")
        year = parts[0].toInt()
        month = parts[1].toInt()
    }

    /** "year.month.day" */
    fun setSelectedDate(date: String) {
        selected = date.split(".").map { it.toInt() }.toIntArray()
    }

    fun setOnSingleChooseListener(listener: (View, DayInfo) -> Unit) {
        onSingleChoose = listener
    }

    fun setOnPagerChangeListener(listener: (Int, IntArray?) -> Unit) {
        onPagerChange = listener
    }

    fun previous() = turn(-1)

    fun next() = turn(1)

    private fun turn(step: Int) {
        month += step
        if (month < 1) {
            month = 12
            year--
        } else if (month > 12) {
            month = 1
            year++
        }
        page += step
        update()
        onPagerChange?.invoke(page, intArrayOf(year, month))
    }

    fun update() {
        removeAllViews()
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, 1)
        repeat(calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY) { addCell("") }
        for (day in 1..calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            val code = intArrayOf(year, month, day)
            val cell = addCell(day.toString())
            cell.isSelected = code.contentEquals(selected)
            if (cell.isSelected) cell.setBackgroundColor(Color.rgb(255, 193, 7))
            cell.setOnClickListener { onSingleChoose?.invoke(it, DayInfo(code)) }
        }
    }

    private fun addCell(text: String): TextView {
        val cell = TextView(context)
        cell.text = text
        cell.gravity = Gravity.CENTER
        cell.setPadding(0, 24, 0, 24)
        addView(cell, LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f)).apply { width = 0 })
        return cell
    }
}
