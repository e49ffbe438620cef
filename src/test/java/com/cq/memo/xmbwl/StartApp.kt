/*
 * Reads the launcher activity's class name from the package manager's launch intent and loads that
 * class by name. It starts the activity with the same helpers the tests use. The printed lines
 * come from texts(), so hidden views are left out.
 */
package com.cq.memo.xmbwl

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start: opens the activity that the manifest makes the launcher and prints what its first
 * screen shows. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activity = start(Class.forName(launch.component!!.className) as Class<Activity>, launch).get()
        println("Started ${activity.javaClass.name}; the screen shows:")
        activity.window.decorView.texts().forEach { println("  $it") }
    }
}
