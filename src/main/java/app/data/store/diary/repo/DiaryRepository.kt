/*
 * Keeps diary records as one Gson JSON array under the key "diary", using the same load, edit and
 * save pattern as the countdown store. Records are matched by their position field and never
 * sorted.
 */
package app.data.store.diary.repo

import android.text.TextUtils
import app.core.module.record.bean.RecordItem
import app.repo.store.SharedPrefs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object DiaryRepository {
    fun loadList(): ArrayList<RecordItem> {
        val json = SharedPrefs.read("diary")
        if (TextUtils.isEmpty(json)) {
            return ArrayList()
        } else {
            val type = object : TypeToken<List<RecordItem>>() {}.type
            return Gson().fromJson(json, type)
        }
    }

    fun saveList(list: List<RecordItem>) {
        if (list.isEmpty()) {
            SharedPrefs.write("diary", "")
        } else {
            val json = Gson().toJson(list)
            SharedPrefs.write("diary", json)
        }
    }

    fun addOrReplace(item: RecordItem) {
        val list = loadList()
        // Matching by position replaces a record with the same position, and the new copy is
        // appended, so it moves to the end.
        list.removeAll { it.position == item.position }
        list.add(item)
        saveList(list)
    }

    fun delete(item: RecordItem) {
        val list = loadList()
        list.removeAll { it.position == item.position }
        saveList(list)
    }

    fun clearAll() {
        val list = loadList()
        list.clear()
        saveList(list)
    }
}
