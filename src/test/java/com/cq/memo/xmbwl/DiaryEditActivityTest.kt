/*
 * Drives the diary editor under Robolectric from each way in: the add flow through the main list's
 * calendar, the edit button on a stored row, and the photo picker. Each test puts entries straight
 * into DiaryRepository, starts screens through shared helpers, taps real views, and then checks
 * both what the screen shows and what was stored.
 */
package com.cq.memo.xmbwl

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.module.record.bean.RecordItem
import app.core.module.record.util.DateUtil
import app.data.store.diary.repo.DiaryRepository
import com.google.gson.Gson
import com.solribex.mnnvhja.main.MainActivity
import com.solribex.mnnvhja.main.first.DiaryEditActivity
import com.solribex.mnnvhja.main.first.PhotoSelectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DiaryEditActivityTest {
    /** The device's images, as MediaStore reports them. */
    class DeviceImages : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(projection).apply { (1..4).forEach { addRow(arrayOf("/sdcard/DCIM/$it.jpg")) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private fun DiaryEditActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun aNewEntryFromTheListsAddFlowIsSavedAndListedUnderItsDay() {
        // The older entry holds position 1, so the new entry should get 2.
        DiaryRepository.addOrReplace(RecordItem(position = 1, codes = intArrayOf(2020, 1, 1), url = "older", date = "2020年01月01日"))
        val controller = start(MainActivity::class.java)
        val main = controller.get()
        main.findViewById<View>(R.id.iv_add).performClick()
        idle()
        // Picks day 15 of the month the calendar opens on, which is the current month.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.calendarView).withText("15").performClick()
        val editor = start(DiaryEditActivity::class.java, main.started(DiaryEditActivity::class.java)).get()
        val (year, month) = DateUtil.currentDate()
        val day = "%d年%02d月15日".format(year, month)
        assertEquals(day, editor.text(R.id.tv_date))
        editor.findViewById<EditText>(R.id.et_content).setText("a new day")
        editor.findViewById<View>(R.id.tv_save).performClick()
        assertTrue(editor.isFinishing)

        // The test expects the main list to show the new entry after a pause and a resume.
        controller.pause().resume()
        idle()
        val texts = main.findViewById<View>(R.id.rv_notepad_list).texts()
        // Oldest day first: the older entry's 01/01 label and text, then the new day's label and
        // text; the filter drops all other row texts.
        assertEquals(listOf("01/01", "older", "%02d/15".format(month), "a new day"), texts.filter { "/" in it || "day" in it || it == "older" })
        val saved = DiaryRepository.loadList().single { it.url == "a new day" }
        assertEquals(day, saved.date)
        // One above the older entry's position 1.
        assertEquals(2, saved.position)
    }

    @Test
    fun editingReplacesTheEntryWithItsNewTextWeatherAndMood() {
        DiaryRepository.addOrReplace(RecordItem(position = 4, codes = intArrayOf(2026, 3, 5), url = "old", date = "2026年03月05日"))
        val main = start(MainActivity::class.java).get()
        // The first entry row of the first day holds the only stored entry.
        main.entryRow(0, 0).findViewById<View>(R.id.item_edit).performClick()
        val editor = start(DiaryEditActivity::class.java, main.started(DiaryEditActivity::class.java)).get()
        assertEquals("2026年03月05日", editor.text(R.id.tv_date))
        assertEquals("old", editor.text(R.id.et_content))
        editor.findViewById<EditText>(R.id.et_content).setText("new")

        editor.findViewById<View>(R.id.tv_weather_choice).performClick()
        idle()
        // Closing the weather picker without a choice must leave the weather choice showing 天气.
        val closed = ShadowDialog.getLatestDialog()
        closed.findViewById<View>(R.id.iv_close).performClick()
        assertFalse(closed.isShowing)
        assertEquals("天气", editor.text(R.id.tv_weather_choice))
        // Both pickers show 12 choices in four columns, in a list with the same id; index 2 is the
        // third weather choice, saved with weather_3, and index 9 the tenth mood, saved with
        // mood_10.
        for ((choice, position, name) in listOf(Triple(R.id.tv_weather_choice, 2, "阴天"), Triple(R.id.tv_feel_choice, 9, "失望"))) {
            editor.findViewById<View>(choice).performClick()
            idle()
            val picker = ShadowDialog.getLatestDialog()
            val grid = picker.findViewById<RecyclerView>(R.id.rcv_weather)
            assertEquals(12, grid.adapter!!.itemCount)
            assertEquals(4, (grid.layoutManager as GridLayoutManager).spanCount)
            grid.row(position).performClick()
            assertFalse(picker.isShowing)
            assertEquals(name, editor.text(choice))
        }
        editor.findViewById<View>(R.id.tv_save).performClick()

        val saved = DiaryRepository.loadList().single()
        // Editing keeps position 4 and leaves a single entry, so the save replaced the old one.
        assertEquals(4, saved.position)
        assertEquals("new", saved.url)
        assertEquals("阴天", saved.tag!!.name)
        assertEquals(R.mipmap.weather_3, saved.tag!!.code)
        assertEquals("失望", saved.label!!.name)
        assertEquals(R.mipmap.mood_10, saved.label!!.code)
    }

    @Test
    fun photosComeFromTheDevicesImagesAndStopAtThree() {
        Robolectric.setupContentProvider(DeviceImages::class.java, MediaStore.AUTHORITY)
        val app = RuntimeEnvironment.getApplication()
        // Only the date is given, which the editor needs before it can show its date.
        val record = Gson().toJson(RecordItem(codes = intArrayOf(2026, 3, 5)))
        val editor = start(DiaryEditActivity::class.java, Intent(app, DiaryEditActivity::class.java).putExtra("record", record)).get()
        val photos = editor.findViewById<RecyclerView>(R.id.rv_photo)

        fun pick(vararg rows: Int) {
            // The last row is always the add tile, so tapping its image opens the picker.
            photos.row(photos.adapter!!.itemCount - 1).findViewById<View>(R.id.iv_photo).performClick()
            val request = shadowOf(editor).nextStartedActivityForResult.intent
            val select = start(PhotoSelectActivity::class.java, request).get()
            // A request is made only when the permission isn't held yet; if one was made it must
            // name READ_MEDIA_IMAGES, which the test then grants and reports back by hand.
            if (shadowOf(select).lastRequestedPermission != null) {
                assertTrue(Manifest.permission.READ_MEDIA_IMAGES in shadowOf(select).lastRequestedPermission.requestedPermissions)
                shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
                select.onRequestPermissionsResult(1, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), intArrayOf(PackageManager.PERMISSION_GRANTED))
                idle()
            }
            val grid = select.findViewById<RecyclerView>(R.id.rv_photo)
            assertEquals(4, grid.adapter!!.itemCount)
            rows.forEach { grid.row(it).findViewById<View>(R.id.item_select).performClick() }
            select.findViewById<View>(R.id.tv_confirm).performClick()
            // Hands the picker's result back to the editor's launcher, as the system does when the
            // picker closes.
            shadowOf(editor).receiveResult(request, shadowOf(select).resultCode, shadowOf(select).resultIntent)
            idle()
        }
        fun shown() = (0 until photos.adapter!!.itemCount).map { photos.row(it).findViewById<View>(R.id.iv_photo).visibility }

        // Picks /1.jpg and /3.jpg, so the grid shows two photos plus the add tile.
        pick(0, 2)
        assertEquals(3, photos.adapter!!.itemCount)
        // Deleting the first photo leaves only /3.jpg.
        photos.row(0).findViewById<View>(R.id.iv_delete).performClick()
        idle()
        // Three paths are picked but only two fit, so /1.jpg and /2.jpg join /3.jpg, and the add
        // tile's image is hidden.
        pick(0, 1, 3)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE), shown())
        editor.findViewById<View>(R.id.tv_save).performClick()
        // Paths are saved in the order they were added, not in the device's order.
        assertEquals(listOf("/sdcard/DCIM/3.jpg", "/sdcard/DCIM/1.jpg", "/sdcard/DCIM/2.jpg"), DiaryRepository.loadList().single().tags)
    }
}
