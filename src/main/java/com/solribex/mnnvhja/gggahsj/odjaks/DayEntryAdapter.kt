/*
 * Renders one row per day from a WriteRecordBundle, splitting its date string into a month/day
 * label and a year label, and nests a vertical list of that day's records through a
 * NoteListAdapter. Taps on a record's delete or edit view come back through that nested adapter's
 * child-click listener: delete asks for confirmation, removes the record through DiaryRepository
 * and then has the fragment reload, while edit opens DiaryEditActivity for the record.
 */
package com.solribex.mnnvhja.gggahsj.odjaks

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.store.diary.repo.DiaryRepository
import app.core.module.record.bean.RecordItem
import app.core.module.record.bean.WriteRecordBundle
import app.ui.memo.editor.tools.popup.dialog.DeleteConfirmDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cq.memo.xmbwl.R
import com.solribex.mnnvhja.main.first.DiaryEditActivity
import com.solribex.mnnvhja.main.first.NotepadListFragment

class DayEntryAdapter(val activity: Activity, val fragment: NotepadListFragment) :
    BaseQuickAdapter<WriteRecordBundle, BaseViewHolder>(R.layout.kdskd) {

    /**
     * Reassigned on every bind, so it only ever refers to the adapter of the most recently bound
     * row.
     */
    private var noteAdapter: NoteListAdapter? = null

    override fun convert(holder: BaseViewHolder, item: WriteRecordBundle) {

        // The date has the form <year>年<month>月<day>日
        val year = item.date.subSequence(0, item.date.indexOf("年")+1)
        // The year slice keeps its 年 marker while month and day exclude theirs, so all three
        // markers must be present and in order.
        val month = item.date.subSequence(item.date.indexOf("年")+1, item.date.indexOf("月"))
        val day = item.date.subSequence(item.date.indexOf("月")+1, item.date.indexOf("日"))
        holder.setText(R.id.day_tv,"$month/$day")
        holder.setText(R.id.year,"$year")

        holder.getView<RecyclerView>(R.id.rv).layoutManager =
            LinearLayoutManager(context)
        noteAdapter = NoteListAdapter(activity)
        holder.getView<RecyclerView>(R.id.rv).adapter = noteAdapter
        noteAdapter?.setNewData(item.writeRecordFXBeanList)
        noteAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val recordItem = adapter.data[position] as RecordItem
            when (view.id) {
                R.id.item_delete -> {
                    val deleteConfirmDialog = DeleteConfirmDialog(activity)
                    deleteConfirmDialog.setListener(object : DeleteConfirmDialog.Listener {
                        override fun delete() {
                            DiaryRepository.delete(recordItem)
                            fragment.refreshList()
                        }
                    })
                    deleteConfirmDialog.show()
                }
                R.id.item_edit -> {
                    DiaryEditActivity.start(activity,recordItem)
                }
            }
        }
    }

}
