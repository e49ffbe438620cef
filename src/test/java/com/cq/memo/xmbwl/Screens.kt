/*
 * Shared helpers for the Robolectric tests. They start activities and drain the main looper, check
 * the intent an activity just fired, and read or search the texts of a view tree.
 */
package com.cq.memo.xmbwl

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Runs the tasks queued on the main looper, so that work posted by an activity or a dispatcher has
 * happened before a test asserts.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * setup() takes the activity through create, start and resume. idle then runs whatever those steps
 * posted.
 */
fun <T : Activity> start(type: Class<T>, intent: Intent? = null): ActivityController<T> =
    Robolectric.buildActivity(type, intent).setup().also { idle() }

/** The intent this activity started last, which must be for the given screen. */
fun Activity.started(type: Class<*>): Intent =
    shadowOf(this).nextStartedActivity.also { assertEquals(type.name, it.component?.className) }

/** The texts on screen under this view, in layout order. */
fun View.texts(): List<String> = when {
    !isShown -> emptyList()
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    this is TextView -> listOf(text.toString())
    else -> emptyList()
}

/**
 * Searches depth first. A child that neither is nor holds the text throws, as a ClassCastException
 * from a non-group leaf or a NoSuchElementException from first(); runCatching turns that into
 * null, so only a miss in the whole tree escapes.
 */
fun View.withText(text: String): View =
    if (this is TextView && this.text.toString() == text) this
    else (this as ViewGroup).let { group -> (0 until group.childCount).mapNotNull { runCatching { group.getChildAt(it).withText(text) }.getOrNull() }.first() }

fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

/** The diary list's entry row at that position of that day. */
fun Activity.entryRow(day: Int, position: Int): View =
    findViewById<RecyclerView>(R.id.rv_notepad_list).row(day).findViewById<RecyclerView>(R.id.rv).row(position)
