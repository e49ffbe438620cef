/*
 * Lets the user pick device images for DiaryEditActivity. initData sets up a three-column grid and
 * either loads MediaStore images at once, when the read permission is held, or asks for it and
 * loads from onRequestPermissionsResult. Taps toggle selection in the adapter, and confirm returns
 * the selected paths and closes.
 */
package com.solribex.mnnvhja.main.first

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.utils.StatusBar
import com.cq.memo.xmbwl.R
import com.solribex.mnnvhja.gggahsj.odjaks.SelectablePhotoAdapter
import com.solribex.mnnvhja.gggahsj.qaskdj.SelectablePhoto
import com.solribex.mnnvhja.pposiuf.BaseActivity

/**
 * Lists the device's images once the read permission is granted; confirming returns the picked
 * paths under EXTRA_PATHS.
 */
class PhotoSelectActivity : BaseActivity() {
    private val adapter by lazy { SelectablePhotoAdapter(this) }

    override fun getLayoutId(): Int = R.layout.activity_photo_select

    override fun initData(savedInstanceState: Bundle?) {
        StatusBar.adjustTop(this, findViewById(R.id.rl_top))
        findViewById<RecyclerView>(R.id.rv_photo).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rv_photo).adapter = adapter
        if (checkSelfPermission(PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            loadPhotos()
        } else {
            // If the user refuses, nothing loads and the grid stays empty; confirming then returns
            // an empty list.
            requestPermissions(arrayOf(PERMISSION), 1)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only one permission is ever requested, so the first result decides; an interrupted
        // request comes back with no results and loads nothing.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            loadPhotos()
        }
    }

    private fun loadPhotos() {
        val photos = ArrayList<SelectablePhoto>()
        // Reads only the file path column, newest images first; a null cursor leaves the list
        // empty, and use closes the cursor when done.
        contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.DATA),
            null, null, MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use {
            while (it.moveToNext()) {
                photos.add(SelectablePhoto(it.getString(0)))
            }
        }
        adapter.setNewData(photos)
    }

    override fun bindListeners() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        adapter.setOnItemChildClickListener { _, _, position -> adapter.toggleSelected(position) }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Paths come in grid order, newest first, not in the order they were tapped.
            val paths = ArrayList(adapter.data.filter { it.isSelected }.map { it.url })
            // RESULT_OK is set even when nothing is picked; leaving by the back button returns no
            // data, which the editor ignores.
            setResult(RESULT_OK, Intent().putStringArrayListExtra(EXTRA_PATHS, paths))
            finish()
        }
    }

    companion object {
        const val EXTRA_PATHS = "paths"
        /**
         * From API 33 image access needs READ_MEDIA_IMAGES; earlier levels use
         * READ_EXTERNAL_STORAGE.
         */
        private val PERMISSION =
            if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
    }
}
