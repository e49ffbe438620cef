/*
 * Shows picked photo paths loaded with Glide, with a special "add" entry drawn as an add button
 * without a delete icon. Taps on the photo and delete views reach the child-click listener.
 */
package com.solribex.mnnvhja.gggahsj.odjaks

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cq.memo.xmbwl.R

class PhotoPickerAdapter(private var mcontext: Context) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.kdskdg) {

    init {
        addChildClickViewIds(R.id.iv_photo)
        addChildClickViewIds(R.id.iv_delete)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        if (item == "add") {
            holder.setImageResource(R.id.iv_photo,R.mipmap.photo_add)
            holder.getView<ImageView>(R.id.iv_delete).visibility = View.INVISIBLE
        } else {
            Glide
                .with(mcontext)
                .load(item)
                .into(holder.getView<ImageView>(R.id.iv_photo))
            holder.getView<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
        }
        // The photo view is gone at position 3, so with three photos followed by "add", the add
        // button is hidden.
        if (holder.adapterPosition == 3) {
            holder.setGone(R.id.iv_photo,true)
        } else {
            holder.setVisible(R.id.iv_photo,true)
        }
    }
}
