/*
 * Binds each LabelInfo into the same row layout as the weather list, showing its name and using
 * its code as the icon's drawable resource id.
 */
package com.solribex.mnnvhja.gggahsj.odjaks

import app.core.module.record.bean.LabelInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cq.memo.xmbwl.R

class IconLabelListAdapter : BaseQuickAdapter<LabelInfo, BaseViewHolder>(R.layout.kdskas) {

    override fun convert(holder: BaseViewHolder, item: LabelInfo) {
        holder.setText(R.id.tv_item, item.name)
        holder.setImageResource(R.id.weather_icon, item.code)
    }
}
