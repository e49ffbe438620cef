/*
 * Shows SelectablePhoto images loaded with Glide, with a tick icon reflecting each item's
 * isSelected flag. The tick view is a child-click target, so the host can react by calling
 * toggleSelected.
 */
package com.solribex.mnnvhja.gggahsj.odjaks

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cq.memo.xmbwl.R
import com.solribex.mnnvhja.gggahsj.qaskdj.SelectablePhoto

class SelectablePhotoAdapter(private var mcontext: Context) :
    BaseQuickAdapter<SelectablePhoto, BaseViewHolder>(R.layout.kdsbj) {


    init {
        addChildClickViewIds(R.id.item_select)
    }

    /**
     * Flips the flag in the data list and rebinds just that row, so convert swaps the icon;
     * position must be a valid index into data.
     */
    fun toggleSelected(position: Int) {
        val selectablePhoto = data[position]
        selectablePhoto.isSelected = !selectablePhoto.isSelected
        notifyItemChanged(position)
    }

    override fun convert(holder: BaseViewHolder, item: SelectablePhoto) {
        val imageView = holder.getView<ImageView>(R.id.item_iv)
        Glide
            .with(mcontext)
            .load(item.url)
            .into(imageView)

        if (item.isSelected) {
            holder.setImageResource(R.id.item_select,R.mipmap.post_select)
        } else {
            holder.setImageResource(R.id.item_select,R.mipmap.post_unselect)
        }
    }
}
