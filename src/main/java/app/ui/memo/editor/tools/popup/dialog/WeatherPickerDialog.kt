/*
 * Shows a bottom dialog that lists twelve weather options in a four-column grid, with a banner
 * slot. Tapping an item passes the matching WeatherItem to the registered Listener and closes the
 * dialog. The same weatherList feeds both the adapter and the click lookup, so grid positions map
 * directly to list entries. The close icon dismisses without notifying the listener.
 */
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

class WeatherPickerDialog(private val activity: Activity) : BaseBottomDialog(activity) {
    // weather icon resource ids paired with their labels
    val weatherList = arrayListOf(
        WeatherItem(R.mipmap.weather_1, "晴天"),
        WeatherItem(R.mipmap.weather_2, "多云"),
        WeatherItem(R.mipmap.weather_3, "阴天"),
        WeatherItem(R.mipmap.weather_4, "小雨"),
        WeatherItem(R.mipmap.weather_5, "中雨"),
        WeatherItem(R.mipmap.weather_6, "大雨"),
        WeatherItem(R.mipmap.weather_7, "闪电"),
        WeatherItem(R.mipmap.weather_8, "大风"),
        WeatherItem(R.mipmap.weather_9, "雪"),
        WeatherItem(R.mipmap.weather_10, "雾"),
        WeatherItem(R.mipmap.weather_11, "沙尘暴"),
        WeatherItem(R.mipmap.weather_12, "未知")
    )
    /**
     * Created in initView and null before then, which the safe calls below tolerate.
     */
    private var adapter: IconLabelAdapter? = null
    /**
     * Stays null unless setListener is called, so a selection then only dismisses the dialog.
     */
    private var listener: Listener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_weather
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_weather).text = "添加天气"
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        // Four columns scrolling vertically, so the twelve entries fill three full rows.
        findViewById<RecyclerView>(R.id.rcv_weather).layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        adapter = IconLabelAdapter()
        findViewById<RecyclerView>(R.id.rcv_weather).adapter = adapter
        // The adapter shows weatherList in order, so a position indexes it directly: position 4 is
        // the fifth entry, weather_5.
        adapter?.setNewData(weatherList)
        // The lambda's adapter parameter shadows the field; the lookup reads weatherList, so the
        // two lists must stay the same.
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

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onWeatherSelected(item: WeatherItem)
    }


}
