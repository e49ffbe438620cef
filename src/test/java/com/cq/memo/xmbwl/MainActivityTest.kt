/*
 * Checks the main screen under Robolectric: switching the two tabs and pressing back twice to
 * exit, the diary list grouped by day, the privacy eye, deleting only on confirmation, and paging
 * the calendar before it opens the editor. Entries go straight into DiaryRepository, and the list
 * is read back as the texts it shows.
 */
package com.cq.memo.xmbwl

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.config.AppSettings
import app.core.module.record.bean.LabelInfo
import app.core.module.record.bean.RecordItem
import app.core.module.record.bean.WeatherItem
import app.core.module.record.util.DateUtil
import app.data.store.diary.repo.DiaryRepository
import com.google.gson.Gson
import com.solribex.mnnvhja.bbvaodj.SecondTabFragment
import com.solribex.mnnvhja.main.MainActivity
import com.solribex.mnnvhja.main.first.DiaryEditActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Every entry falls in one month with the same weather and mood, so tests differ only by
     * position, day, text and photos; date uses the editor's stored form with a two-digit day.
     */
    private fun entry(position: Int, day: Int, text: String, photos: List<String>? = null) = RecordItem(
        position = position, codes = intArrayOf(2026, 3, day), url = text, tag = WeatherItem(R.mipmap.weather_1, "晴天"),
        label = LabelInfo(R.mipmap.mood_1, "开心"), tags = photos, date = "2026年03月%02d日".format(day)
    )

    private fun MainActivity.listTexts() = findViewById<View>(R.id.rv_notepad_list).texts()

    @Test
    fun startsOnTheDiaryTabSwitchesTabsAndClosesOnASecondBack() {
        val controller = start(MainActivity::class.java)
        var main = controller.get()
        // At launch the diary tab is the only fragment, and it is the one the activity keeps as
        // firstTabFragment.
        val diaryTab = main.supportFragmentManager.fragments.single()
        assertTrue(diaryTab.isVisible && diaryTab === main.firstTabFragment)
        val tvOne = main.findViewById<TextView>(R.id.tv_one)
        val tvTwo = main.findViewById<TextView>(R.id.tv_two)
        // The selected tab's label is white, the other one takes icon_no_select_text_color.
        assertEquals(main.getColor(R.color.white), tvOne.currentTextColor)

        main.findViewById<View>(R.id.ll_two).performClick()
        idle()
        val mine = main.supportFragmentManager.fragments.filterIsInstance<SecondTabFragment>().single()
        assertTrue(mine.isVisible && diaryTab.isHidden)
        assertEquals(main.getColor(R.color.white), tvTwo.currentTextColor)
        assertEquals(main.getColor(R.color.icon_no_select_text_color), tvOne.currentTextColor)
        // Tapping the shown tab changes nothing.
        main.findViewById<View>(R.id.ll_two).performClick()
        idle()
        assertEquals(2, main.supportFragmentManager.fragments.size)
        assertTrue(mine.isVisible)
        // Recreated, the screen takes back its two tabs and still shows the mine tab.
        main = controller.recreate().get().also { idle() }
        assertEquals(2, main.supportFragmentManager.fragments.size)
        // After recreation the restored fragments are the ones firstTabFragment and
        // secondTabFragment point at, and the mine tab stays shown.
        assertTrue(main.secondTabFragment!!.isVisible && main.firstTabFragment!!.isHidden)
        assertEquals(main.getColor(R.color.white), main.findViewById<TextView>(R.id.tv_two).currentTextColor)
        main.findViewById<View>(R.id.ll_one).performClick()
        idle()
        assertTrue(main.firstTabFragment!!.isVisible && main.secondTabFragment!!.isHidden)

        // The first back only shows a toast; a second one right after finishes the activity.
        main.onBackPressed()
        assertEquals("请再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun listsEntriesByDayOldestFirstWithTheirRows() {
        val controller = start(MainActivity::class.java)
        val main = controller.get()
        // With nothing stored, the empty view shows.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ll_empty).visibility)

        // Positions 1 and 3 fall on day 7 and position 2 on day 5, so ordering by day differs from
        // ordering by position.
        DiaryRepository.addOrReplace(entry(1, 7, "later day", listOf("/sdcard/a.jpg")))
        DiaryRepository.addOrReplace(entry(2, 5, "first day"))
        DiaryRepository.addOrReplace(entry(3, 7, "later day, again"))
        controller.pause().resume()
        idle()
        assertEquals(View.GONE, main.findViewById<View>(R.id.ll_empty).visibility)
        val texts = main.listTexts()
        // Day 5 comes first with its 03/05 label and its year, then day 7 with both of its entries
        // in position order; the filter keeps only labels, years and entry texts.
        assertEquals(listOf("03/05", "2026年", "first day", "03/07", "2026年", "later day", "later day, again"),
            texts.filter { it.startsWith("0") || it.startsWith("2026") || it.contains("day") })
        // Each of the three entries shows its weather and mood once.
        assertEquals(3, texts.count { it == "晴天" })
        assertEquals(3, texts.count { it == "开心" })
        assertEquals(View.GONE, main.entryRow(0, 0).findViewById<RecyclerView>(R.id.rv_img).visibility)
        // The first entry of the second day is position 1, the only one with a photo, so only its
        // strip shows, with one image.
        val strip = main.entryRow(1, 0).findViewById<RecyclerView>(R.id.rv_img)
        assertEquals(View.VISIBLE, strip.visibility)
        assertEquals(1, strip.adapter!!.itemCount)
    }

    @Test
    fun theClosedEyeHidesContentAndStaysClosedAfterARestart() {
        DiaryRepository.addOrReplace(entry(1, 5, "secret", listOf("/sdcard/a.jpg")))
        val main = start(MainActivity::class.java).get()
        val eye = main.findViewById<CheckBox>(R.id.iv_eyes)
        // The eye starts open, so the entry's text is shown.
        assertTrue(eye.isChecked)
        assertTrue("secret" in main.listTexts())

        // Closing the eye saves the setting and shows 内容已隐藏 in place of every entry's text.
        eye.performClick()
        idle()
        assertFalse(AppSettings.getInstance().isEyeOpen)
        assertTrue("内容已隐藏" in main.listTexts() && "secret" !in main.listTexts())

        // A fresh MainActivity reads the saved setting, so the eye stays closed, the text stays
        // hidden and the photo strip is hidden too.
        val restarted = start(MainActivity::class.java).get()
        assertFalse(restarted.findViewById<CheckBox>(R.id.iv_eyes).isChecked)
        assertTrue("内容已隐藏" in restarted.listTexts() && "secret" !in restarted.listTexts())
        assertEquals(View.GONE, restarted.entryRow(0, 0).findViewById<View>(R.id.rv_img).visibility)
    }

    @Test
    fun deleteRemovesTheEntryOnlyWhenConfirmed() {
        DiaryRepository.addOrReplace(entry(1, 5, "doomed"))
        val main = start(MainActivity::class.java).get()
        fun askToDelete() = main.entryRow(0, 0).findViewById<View>(R.id.item_delete).performClick().also { idle() }

        // Neither the cancel button nor cancelling the dialog, as the back key does, deletes the
        // entry.
        askToDelete()
        val cancelled = ShadowDialog.getLatestDialog()
        cancelled.findViewById<View>(R.id.tv_cancel).performClick()
        askToDelete()
        val backedOut = ShadowDialog.getLatestDialog()
        backedOut.cancel()
        idle()
        assertFalse(cancelled.isShowing || backedOut.isShowing)
        assertEquals(1, DiaryRepository.loadList().size)

        askToDelete()
        // Only the sure button deletes, and the emptied list brings the empty view back.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        idle()
        assertTrue(DiaryRepository.loadList().isEmpty())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ll_empty).visibility)
    }

    @Test
    fun theCalendarPagesMonthsAndOpensTheEditorOnTheTappedDay() {
        val main = start(MainActivity::class.java).get()
        main.findViewById<View>(R.id.iv_add).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        val title = dialog.findViewById<TextView>(R.id.tv_solar)
        val (year, month) = DateUtil.currentDate()
        assertEquals("${year}年${month}月", title.text.toString())
        // One month back and two forward leave the calendar one month ahead of the current month.
        dialog.findViewById<View>(R.id.iv_left).performClick()
        dialog.findViewById<View>(R.id.iv_right).performClick()
        dialog.findViewById<View>(R.id.iv_right).performClick()
        // December rolls over to January of the next year, and the title shows the month without
        // padding.
        val next = if (month == 12) intArrayOf(year + 1, 1) else intArrayOf(year, month + 1)
        assertEquals("${next[0]}年${next[1]}月", title.text.toString())

        dialog.findViewById<View>(R.id.calendarView).withText("15").performClick()
        // Tapping a day closes the calendar and starts the editor.
        assertFalse(dialog.isShowing)
        val record = Gson().fromJson(main.started(DiaryEditActivity::class.java).getStringExtra("record"), RecordItem::class.java)
        // The record sent to the editor carries [year, month, 15] in codes.
        assertArrayEquals(intArrayOf(next[0], next[1], 15), record.codes)
    }
}
