package app.core.module.record.bean

/**
 * Every field has a default, so RecordItem() is valid; description cannot change afterward.
 */
class RecordItem(
    var position: Int = 0,
    var codes: IntArray? = null,
    var title: String? = "",
    val description: String? = "",
    var url: String? = "",

    var tag: WeatherItem? = null,

    var label: LabelInfo? = null,

    var tags: List<String>? = null,

    // The entry's day as yyyy年MM月dd日, set by the editor from codes.
    var date: String? = null
)
