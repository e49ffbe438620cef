/*
 * Binds each string item as a Glide load source into the img_view image of an item_image row, one
 * row per list entry.
 */
package com.cq.memo.xmbwl.ui.notepad.adapter

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cq.memo.xmbwl.R

class ImageAdapter(var context: Context) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image) {

    /**
     * Runs for each bound row; Glide fetches and decodes the image asynchronously, then sets it on
     * the view found by id.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        // 加载图片
        Glide.with(context).load(item).into(holder.getView<ImageView>(R.id.img_view))
    }
}
