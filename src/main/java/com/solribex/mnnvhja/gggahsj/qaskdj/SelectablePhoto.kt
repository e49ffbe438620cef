package com.solribex.mnnvhja.gggahsj.qaskdj

/**
 * One image of the device, by its file path, and whether the user has picked it.
 */
class SelectablePhoto(
    val url: String,
    var isSelected: Boolean = false
)
