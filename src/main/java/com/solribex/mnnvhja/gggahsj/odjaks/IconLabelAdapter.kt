/*
 * Binds each WeatherItem to a row whose text is the item's name and whose icon comes from its
 * code, used as a drawable resource id.
 */
package com.solribex.mnnvhja.gggahsj.odjaks

import app.core.module.record.bean.WeatherItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cq.memo.xmbwl.R

class IconLabelAdapter : BaseQuickAdapter<WeatherItem, BaseViewHolder>(R.layout.kdskas) {

    override fun convert(holder: BaseViewHolder, item: WeatherItem) {
        holder.setText(R.id.tv_item,item.name)
        holder.setImageResource(R.id.weather_icon, item.code)
    }
}
