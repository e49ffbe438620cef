/*
 * Keeps every countdown as one Gson JSON array stored through SharedPrefs under the key
 * "countdownList". Each operation reads the whole list, edits it in memory and writes it all back,
 * so nothing is cached between calls. The list is kept in date order, except that select puts the
 * chosen item at the head.
 */
package app.data.store.countdown.repo

import android.text.TextUtils
import app.data.store.countdown.model.CountdownItem
import app.repo.store.SharedPrefs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object CountdownRepository {
    fun loadList(): ArrayList<CountdownItem> {
        val json = SharedPrefs.read("countdownList")
        // A null or empty string yields a fresh list; otherwise the TypeToken keeps the element
        // type so Gson builds CountdownItem objects.
        if (TextUtils.isEmpty(json)) {
            return ArrayList()
        } else {
            val type = object : TypeToken<List<CountdownItem>>() {}.type
            return Gson().fromJson(json, type)
        }
    }

    fun saveList(list: List<CountdownItem>) {
        if (list.isEmpty()) {
            // An empty list is stored as an empty string, which loadList turns back into an empty
            // list.
            SharedPrefs.write("countdownList", "")
        } else {
            val json = Gson().toJson(list)
            SharedPrefs.write("countdownList", json)
        }
    }

    fun addOrReplace(item: CountdownItem) {
        val list = loadList()
        // Matching by id replaces any older copy, and the date sort needs a non-null date on every
        // item.
        list.removeAll { it.id == item.id }
        list.add(item)
        list.sortWith { o1, o2 -> o1.date!!.compareTo(o2.date) }
        saveList(list)
    }

    fun sortByDate() {
        val list = loadList()
        list.forEach { it.selected = false }
        list.sortWith { o1, o2 -> o1.date!!.compareTo(o2.date) }
        saveList(list)
    }

    fun delete(item: CountdownItem) {
        val list = loadList()
        list.removeAll { it.id == item.id }
        saveList(list)
    }

    /**
     * The caller's item is itself marked selected, then inserted at index 0 ahead of the
     * date-sorted rest.
     */
    fun select(item: CountdownItem) {
        delete(item)
        sortByDate()
        val list = loadList()
        list.forEach { it.selected = false }
        item.selected = true
        // the selected item is kept at the head of the list
        list.add(0, item)
        saveList(list)
    }

    fun clearAll() {
        val list = loadList()
        list.clear()
        saveList(list)
    }
}
