/*
 * Edits one diary entry that arrives as Gson JSON and writes it back through DiaryRepository on
 * save. initData rebuilds the screen from the record, and bindListeners wires the date, weather
 * and mood dialogs, the photo grid and the save button. Each dialog's choice goes into record at
 * once, while the text and the photos are copied in only by save. Photo paths live in photos, are
 * shown with a trailing add tile, and new ones come back from PhotoSelectActivity through
 * selectPhotos.
 */
package com.solribex.mnnvhja.main.first

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.utils.StatusBar
import app.core.module.record.bean.LabelInfo
import app.core.module.record.bean.RecordItem
import app.core.module.record.bean.WeatherItem
import app.data.store.diary.repo.DiaryRepository
import app.ui.home.diary.edit.popup.dialog.CalendarDialog
import app.ui.home.diary.edit.popup.dialog.FeelDialog
import app.ui.memo.editor.tools.popup.dialog.WeatherPickerDialog
import com.cq.memo.xmbwl.R
import com.google.gson.Gson
import com.solribex.mnnvhja.gggahsj.odjaks.PhotoPickerAdapter
import com.solribex.mnnvhja.pposiuf.BaseActivity

/**
 * Writes one diary entry: its day, text, weather, mood and up to three photos. An entry whose
 * position is 0 is new.
 */
class DiaryEditActivity : BaseActivity() {
    /**
     * Holds every edited field: here url carries the text, tag the weather, label the mood, tags
     * the photo paths and codes the date as [year, month, day].
     */
    private lateinit var record: RecordItem
    private val photos = ArrayList<String>()
    private val photoAdapter by lazy { PhotoPickerAdapter(this) }
    /**
     * Registered as a field so it exists before the activity starts, as the activity result API
     * requires.
     */
    private val selectPhotos = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getStringArrayListExtra(PhotoSelectActivity.EXTRA_PATHS)?.let {
            // take keeps the first paths that still fit: with one photo present and three picked,
            // only the first two are added.
            photos.addAll(it.take(MAX_PHOTOS - photos.size))
            showPhotos()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_diary_edit

    override fun initData(savedInstanceState: Bundle?) {
        StatusBar.adjustTop(this, findViewById(R.id.rl_top))
        // The record must carry codes, since dateText reads them with !!.
        record = Gson().fromJson(intent.getStringExtra(EXTRA_RECORD), RecordItem::class.java)
        findViewById<EditText>(R.id.et_content).setText(record.url)
        // Weather and mood are shown only when the record has them; otherwise the layout's own
        // text stays.
        record.tag?.let { showChoice(R.id.tv_weather_choice, it.code, it.name) }
        record.label?.let { showChoice(R.id.tv_feel_choice, it.code, it.name) }
        record.tags?.let { photos.addAll(it) }
        // Four columns of photos, with the add tile taking the next free cell.
        findViewById<RecyclerView>(R.id.rv_photo).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.rv_photo).adapter = photoAdapter
        showDate()
        showPhotos()
    }

    override fun bindListeners() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_date).setOnClickListener {
            val dialog = CalendarDialog(this)
            // The calendar opens on the entry's current date, and a pick rewrites codes and the
            // shown date at once.
            dialog.selectedDate = record.codes
            dialog.listener = object : CalendarDialog.Listener {
                override fun onDateSelected(date: IntArray) {
                    record.codes = date
                    showDate()
                }
            }
            dialog.show()
        }
        findViewById<TextView>(R.id.tv_weather_choice).setOnClickListener {
            val dialog = WeatherPickerDialog(this)
            dialog.setListener(object : WeatherPickerDialog.Listener {
                override fun onWeatherSelected(item: WeatherItem) {
                    record.tag = item
                    showChoice(R.id.tv_weather_choice, item.code, item.name)
                }
            })
            dialog.show()
        }
        findViewById<TextView>(R.id.tv_feel_choice).setOnClickListener {
            val dialog = FeelDialog(this)
            dialog.listener = object : FeelDialog.Listener {
                override fun onSelected(info: LabelInfo) {
                    record.label = info
                    showChoice(R.id.tv_feel_choice, info.code, info.name)
                }
            }
            dialog.show()
        }
        photoAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_delete) {
                photos.removeAt(position)
                showPhotos()
            } else if (photoAdapter.data[position] == ADD) {
                selectPhotos.launch(Intent(this, PhotoSelectActivity::class.java))
            }
        }
        findViewById<TextView>(R.id.tv_save).setOnClickListener { save() }
    }

    /**
     * Pads month and day to two digits, so month 3 and day 5 become 03 and 05; this text is shown
     * and also stored as the entry's date.
     */
    private fun dateText(): String = record.codes!!.let { "%d年%02d月%02d日".format(it[0], it[1], it[2]) }

    private fun showDate() {
        findViewById<TextView>(R.id.tv_date).text = dateText()
    }

    private fun showChoice(viewId: Int, icon: Int, name: String?) {
        findViewById<TextView>(viewId).text = name
        findViewById<TextView>(viewId).setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
    }

    // The "add" tile always follows the photos; PhotoPickerAdapter hides it once three are there.
    private fun showPhotos() {
        photoAdapter.setNewData(photos + ADD)
    }

    private fun save() {
        record.url = findViewById<EditText>(R.id.et_content).text.toString()
        // A copy, so later changes to photos can't reach the stored record.
        record.tags = ArrayList(photos)
        record.date = dateText()
        if (record.position == 0) {
            // A new entry takes one more than the largest stored position, or 1 when nothing is
            // stored: with entries at 1 and 4 it gets 5.
            record.position = (DiaryRepository.loadList().maxOfOrNull { it.position } ?: 0) + 1
        }
        // An edited entry keeps its position; the tests show that saving it then leaves a single
        // stored entry.
        DiaryRepository.addOrReplace(record)
        finish()
    }

    companion object {
        private const val EXTRA_RECORD = "record"
        private const val ADD = "add"
        private const val MAX_PHOTOS = 3

        fun start(activity: Activity, record: RecordItem) {
            // The record travels as a JSON string, so the editor works on its own copy and not on
            // the caller's object.
            activity.startActivity(Intent(activity, DiaryEditActivity::class.java).putExtra(EXTRA_RECORD, Gson().toJson(record)))
        }
    }
}
