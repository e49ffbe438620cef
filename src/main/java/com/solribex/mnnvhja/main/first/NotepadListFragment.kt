/*
 * Lists diary records grouped by day, with an empty-state view when there are none. Each resume
 * reloads the records from DiaryRepository and hands the grouped result to DayEntryAdapter. The
 * top bar holds three controls: an eye checkbox stored in AppSettings, a settings button, and an
 * add button. The add button opens a CalendarDialog whose picked date starts DiaryEditActivity.
 * groupSchedulesByDate builds one WriteRecordBundle per distinct date string and relies on
 * compareByDate, which parses those strings with dateFormat.
 */
package com.solribex.mnnvhja.main.first

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cq.memo.xmbwl.R
import com.solribex.mnnvhja.gggahsj.odjaks.DayEntryAdapter
import com.solribex.mnnvhja.pposiuf.BaseFragment
import com.app.main.ui.SettingActivity

import java.text.SimpleDateFormat

import org.jetbrains.anko.internals.AnkoInternals

import app.common.config.AppSettings
import app.common.utils.StatusBar
import app.core.module.record.bean.WriteRecordBundle
import app.core.module.record.bean.RecordItem
import app.data.store.diary.repo.DiaryRepository
import app.ui.home.diary.edit.popup.dialog.CalendarDialog
import memo.ui.util.ViewClicks

class NotepadListFragment : BaseFragment() {


    private var adapter: DayEntryAdapter? = null
    /**
     * Every record's date string must follow this pattern, or parse in compareByDate throws a
     * ParseException while sorting.
     */
    private var dateFormat = SimpleDateFormat("yyyy年MM月dd日")


    override fun getLayoutRes(): Int = R.layout.fragment_notepad

    override fun initView() {
        StatusBar.adjustTop(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.rl_top))
        requireView().findViewById<RecyclerView>(R.id.rv_notepad_list).layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        adapter = DayEntryAdapter(requireActivity(), this)
        requireView().findViewById<RecyclerView>(R.id.rv_notepad_list).adapter = adapter


        // The saved value is applied before the listener is attached, so restoring it does not
        // call onEyeToggled or write the setting back.
        requireView().findViewById<CheckBox>(R.id.iv_eyes).isChecked = AppSettings.getInstance().isEyeOpen
        requireView().findViewById<CheckBox>(R.id.iv_eyes).setOnCheckedChangeListener { buttonView, isChecked -> onEyeToggled(buttonView, isChecked) }



        ViewClicks.setOnClick(requireView().findViewById<ImageView>(R.id.iv_setting), object : ViewClicks.ClickListener {
            override fun onClick() {
                AnkoInternals.internalStartActivity(requireActivity(), SettingActivity::class.java, emptyArray())
            }
        })

        ViewClicks.setOnClick(requireView().findViewById<ImageView>(R.id.iv_add), object : ViewClicks.ClickListener {
            override fun onClick() {
                val dialog = CalendarDialog(requireActivity())
                dialog.listener = object : CalendarDialog.Listener {
                    override fun onDateSelected(date: IntArray) {
                        // The picked date array becomes the codes of a fresh RecordItem for the
                        // editor.
                        DiaryEditActivity.start(requireActivity(), RecordItem(codes = date))
                    }
                }
                dialog.show()
            }
        })
    }

    override fun initData() {}


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume lets records added or edited in DiaryEditActivity appear on
        // return.
        refreshList()
    }

    fun refreshList() {
        val list = DiaryRepository.loadList()
        // When the list is empty, the adapter is left holding its previous data and only the views
        // are swapped.
        if (list.size > 0) {
            requireView().findViewById<RecyclerView>(R.id.rv_notepad_list).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
            adapter?.setNewData(groupSchedulesByDate(list))
        } else {
            requireView().findViewById<RecyclerView>(R.id.rv_notepad_list).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
        }
    }

    private fun onEyeToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        AppSettings.getInstance().isEyeOpen = isChecked
        // The setting is saved first, then every row is rebound.
        adapter?.notifyDataSetChanged()
    }

    // Groups the records by their date string; groups are sorted by ascending date.
    fun groupSchedulesByDate(schedules: ArrayList<RecordItem>): List<WriteRecordBundle> {
        val datedSchedules: MutableList<WriteRecordBundle> = mutableListOf()
        val datesList = ArrayList<String>()
        // Throws if any record has a null date.
        schedules.forEach { record ->
            datesList.add(record.date!!)
        }

        // distinct keeps first-seen order, so dates [b, a, b] give bundles for b then a before
        // sorting.
        datesList.distinct().forEach {
            datedSchedules.add(WriteRecordBundle(it, arrayListOf()))
        }

        // Each record lands in the one bundle whose date equals its own and keeps its list order
        // there; the cost is bundles times records.
        datedSchedules.forEach { writeRecord ->
            schedules.forEach {
                if (it.date == writeRecord.date) {
                    writeRecord.writeRecordFXBeanList.add(it)
                }
            }
        }

        datedSchedules.sortWith(Comparator { o1, o2 -> compareByDate(o1, o2) })
        return datedSchedules
    }

    private fun compareByDate(o1: WriteRecordBundle, o2: WriteRecordBundle): Int {
        // Bundle dates are distinct, so this returns 1 when o1 is the later day and -1 otherwise,
        // never 0.
        return if (dateFormat.parse(o1.date).after(dateFormat.parse(o2.date))) 1 else -1
    }
}
