/*
 * Shows a month calendar in a dialog pinned to the bottom of the screen and reports the day the
 * user taps. The caller sets selectedDate and listener before showing. onCreate lays out the
 * window and then calls refreshDate, which fills the header and calendar from selectedDate and
 * wires every listener. Tapping a day stores it back into selectedDate, passes it to the listener
 * and closes the dialog.
 */
package app.ui.home.diary.edit.popup.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.core.module.record.util.DateUtil
import com.cq.memo.xmbwl.R
import com.note.kit.view.calendar.MonthCalendarView

class CalendarDialog(activity: Activity) : Dialog(activity, R.style.BottomDialog) {
    /**
     * Read as year, month and day by index 0 to 2; refreshDate throws a null pointer error if this
     * is null when it runs.
     */
    var selectedDate: IntArray? = DateUtil.currentDate()
    var listener: Listener? = null

    interface Listener {
        fun onDateSelected(date: IntArray)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_calendar)
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        val window = window!!
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        refreshDate()
    }

    fun refreshDate() {
        findViewById<TextView>(R.id.tv_solar).text =
            "${selectedDate!![0]}年${selectedDate!![1]}月"
        // The calendar takes dotted strings built from the array, year.month for the page and
        // year.month.day for the selection, with no zero padding.
        findViewById<MonthCalendarView>(R.id.calendarView).setYearMonth("${selectedDate!![0]}.${selectedDate!![1]}")
        findViewById<MonthCalendarView>(R.id.calendarView).setSelectedDate("${selectedDate!![0]}.${selectedDate!![1]}.${selectedDate!![2]}")
        findViewById<MonthCalendarView>(R.id.calendarView).update()
        findViewById<MonthCalendarView>(R.id.calendarView).setOnSingleChooseListener { v, info ->
            val date = info.code
            selectedDate = date
            listener?.onDateSelected(date)
            dismiss()
        }
        findViewById<MonthCalendarView>(R.id.calendarView).setOnPagerChangeListener { position, months ->
            findViewById<TextView>(R.id.tv_solar).text = "${months!![0]}年${months[1]}月"
        }
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            findViewById<MonthCalendarView>(R.id.calendarView).previous()
        }
        findViewById<ImageView>(R.id.iv_right).setOnClickListener {
            findViewById<MonthCalendarView>(R.id.calendarView).next()
        }
    }
}
