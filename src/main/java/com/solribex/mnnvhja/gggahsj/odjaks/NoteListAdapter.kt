/*
 * Binds each RecordItem into a swipeable row showing its text, a horizontal strip of its images,
 * and optional weather and label badges. The edit and delete views are registered as child-click
 * targets so a parent adapter's listener receives those taps. A global hide-content setting,
 * checked last, can replace the text and images with a placeholder.
 */
package com.solribex.mnnvhja.gggahsj.odjaks

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.config.AppSettings
import app.core.module.record.bean.RecordItem
import app.ui.swipe.SwipeStateHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.cq.memo.xmbwl.R
import com.cq.memo.xmbwl.ui.notepad.adapter.ImageAdapter

class NoteListAdapter(val activity: Activity) :
    BaseQuickAdapter<RecordItem, BaseViewHolder>(R.layout.kdksj) {

    private var imageAdapter: ImageAdapter? = null
    /**
     * One helper serves the whole adapter; each row's swipe layout is bound under the record's
     * position as a string key.
     */
    private var stateHelper = SwipeStateHelper()


    init {
        stateHelper.setEnabled(true)
        addChildClickViewIds(R.id.item_edit)
        addChildClickViewIds(R.id.item_delete)
    }
    override fun convert(holder: BaseViewHolder, item: RecordItem) {
        stateHelper.bind(holder.getView<SwipeRevealLayout>(R.id.sl), item.position.toString())

        holder.setText(R.id.record_content, item.url)

        holder.getView<RecyclerView>(R.id.rv_img).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // A fresh image adapter is made on each bind, so the field only refers to the last row
        // bound.
        imageAdapter = ImageAdapter(context)
        holder.getView<RecyclerView>(R.id.rv_img).adapter = imageAdapter
        imageAdapter?.setNewData(item.tags)

        holder.setGone(R.id.rv_img, item.tags.isNullOrEmpty())

        // A null tag hides the weather badge.
        val weatherInfo = item.tag
        if (weatherInfo != null) {
            holder.setGone(R.id.li_weather, false)
            holder.setImageResource(R.id.weather_icon, weatherInfo.code)
            holder.setText(R.id.weather, weatherInfo.name)
        } else {
            holder.setGone(R.id.li_weather, true)
        }

        val labelInfo = item.label
        if (labelInfo != null) {
            holder.setGone(R.id.li_label, false)
            holder.setImageResource(R.id.label_icon, labelInfo.code)
            holder.setText(R.id.label, labelInfo.name)
        } else {
            holder.setGone(R.id.li_label, true)
        }

        // While the setting is on, show the placeholder instead of the text and images
        if (AppSettings.getInstance().isHideContent()) {
            holder.setGone(R.id.record_tv_video, false)
            holder.setGone(R.id.rv_img, true)
            holder.setGone(R.id.record_content, true)
        } else {
            holder.setGone(R.id.record_tv_video, true)
            holder.setGone(R.id.rv_img, item.tags.isNullOrEmpty())
            holder.setGone(R.id.record_content, false)
        }
    }
}
