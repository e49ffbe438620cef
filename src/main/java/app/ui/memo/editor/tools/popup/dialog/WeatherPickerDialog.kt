package app.ui.memo.editor.tools.popup.dialog

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cq.memo.xmbwl.R
import com.solribex.mnnvhja.gggahsj.odjaks.IconLabelAdapter

import app.core.module.record.bean.WeatherItem
import app.util.ad.AdHelper
import app.widget.dialog.BaseBottomDialog

/**
 * Bottom sheet offering the fixed weather list; a tap reports the chosen item and closes the
 * sheet.
 */
class WeatherPickerDialog(private val activity: Activity) : BaseBottomDialog(activity) {
    // weather icon resource ids paired with their labels
    val weatherList = arrayListOf(
        WeatherItem(2131492921, "晴天"),
        WeatherItem(2131492925, "多云"),
        WeatherItem(2131492926, "阴天"),
        WeatherItem(2131492927, "小雨"),
        WeatherItem(2131492928, "中雨"),
        WeatherItem(2131492929, "大雨"),
        WeatherItem(2131492930, "闪电"),
        WeatherItem(2131492931, "大风"),
        WeatherItem(2131492932, "雪"),
        WeatherItem(2131492922, "雾"),
        WeatherItem(2131492923, "沙尘暴"),
        WeatherItem(2131492924, "未知")
    )
    private var adapter: IconLabelAdapter? = null
    /**
     * Stays null until setListener is called; until then a tap only closes the sheet.
     */
    private var listener: Finder? = null

    override fun getLayoutId(): Int {
        // layout resource id of the weather picker
        return 2131427384
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_weather).text = "添加天气"
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        // Four columns, so the twelve entries fill three rows.
        findViewById<RecyclerView>(R.id.rcv_weather).layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        adapter = IconLabelAdapter()
        findViewById<RecyclerView>(R.id.rcv_weather).adapter = adapter
        adapter?.setNewData(weatherList)
        adapter?.setOnItemClickListener { adapter, view, position ->
            listener?.onWeatherSelected(weatherList[position])
            dismiss()
        }
        AdHelper.loadBanner(activity, findViewById<FrameLayout>(R.id.fl_a_container), 1)
    }

    override fun initData(): Nothing? {
        return null
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    override fun getAnimation(): Nothing? {
        return null
    }

    fun setListener(lisenter: Finder) {
        listener = lisenter
    }

    interface Finder {
        fun onWeatherSelected(item: WeatherItem)
    }


}
