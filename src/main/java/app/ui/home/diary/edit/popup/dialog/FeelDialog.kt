/*
 * Offers a fixed grid of twelve moods, each an icon with a label, and reports the one the user
 * taps. The overridden properties give the width ratio and layout to BaseRatioDialog. initView
 * reuses the weather dialog layout under a mood title, fills a four-column grid and loads a banner
 * into the ad container. A tap hands the matching entry to the listener and dismisses the dialog.
 */
package app.ui.home.diary.edit.popup.dialog

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.dialog.BaseRatioDialog
import app.util.ad.AdHelper
import app.core.module.record.bean.LabelInfo
import com.cq.memo.xmbwl.R
import com.solribex.mnnvhja.gggahsj.odjaks.IconLabelListAdapter

class FeelDialog(private val activity: Activity) : BaseRatioDialog(activity) {
    /**
     * Order matters: the click handler indexes this list by adapter position, so the grid must
     * show entries in this same order.
     */
    private val feelList = arrayListOf(
        LabelInfo(R.mipmap.mood_1,"开心"),
        LabelInfo(R.mipmap.mood_2,"调皮"),
        LabelInfo(R.mipmap.mood_3,"得意"),
        LabelInfo(R.mipmap.mood_4,"幸福"),
        LabelInfo(R.mipmap.mood_5,"恐惧"),
        LabelInfo(R.mipmap.mood_6,"伤心"),
        LabelInfo(R.mipmap.mood_7,"焦虑"),
        LabelInfo(R.mipmap.mood_8,"生气"),
        LabelInfo(R.mipmap.mood_9,"思考"),
        LabelInfo(R.mipmap.mood_10,"失望"),
        LabelInfo(R.mipmap.mood_11,"恶心"),
        LabelInfo(R.mipmap.mood_12,"平静"),
    )
    var listener: Listener? = null
    var adapter: IconLabelListAdapter? = null

    interface Listener {
        fun onSelected(info: LabelInfo)
    }

    override val widthRatio: Float
        get() = 0.8f
    /**
     * Shares the weather dialog layout; initView overwrites its title text.
     */
    override val layoutId: Int
        get() = R.layout.dialog_weather
    override fun initView() {
        findViewById<TextView>(R.id.tv_weather).text = "添加心情"
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        findViewById<RecyclerView>(R.id.rcv_weather).layoutManager = GridLayoutManager(context,4,GridLayoutManager.VERTICAL,false)
        adapter = IconLabelListAdapter()
        findViewById<RecyclerView>(R.id.rcv_weather).adapter = adapter
        adapter?.setNewData(feelList)
        adapter?.setOnItemClickListener { adapter, view, position ->
            listener?.onSelected(feelList[position])
            dismiss()
        }
        AdHelper.loadBanner(activity,findViewById<FrameLayout>(R.id.fl_a_container),1)
    }

    override val headerView: Void?
        get() = null
    override val footerView: Void?
        get() = null
}
