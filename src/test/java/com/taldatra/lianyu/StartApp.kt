/*
 * setup drives the activity through create, start, resume and visible; the printer then walks from
 * the window's decor view and, if one is open, the latest dialog.
 */
package com.taldatra.lianyu

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.taldatra.lianyu.ui.launch.LauncherActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start command: launches LauncherActivity under Robolectric against the backend
 * stand-in, as a device would, and prints what the screen shows (Robolectric's native graphics
 * mode, which screenshots need, fails to load its fonts here).
 * Not part of the test run: `mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
class StartApp : AppTestBase() {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // A condition already true still idles the main looper once, so posted work shows in the
        // printed tree.
        waitUntil { true }
        println("== backend stand-in at " + backend.baseUrl())
        println("== " + activity.javaClass.simpleName)
        val root = activity.window.decorView
        printTree(root, "")
        ShadowDialog.getLatestDialog()?.let { dialog ->
            println("== dialog")
            printTree(dialog.window!!.decorView, "")
        }
    }

    private fun printTree(view: View, indent: String) {
        // A hidden view ends its branch, so the children of a gone or invisible parent are
        // skipped.
        if (view.visibility != View.VISIBLE) return
        // Each level adds two spaces; example: a TextView under two view groups prints with four
        // spaces.
        if (view is TextView && view.text.isNotEmpty()) println(indent + view.javaClass.simpleName + ": " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), "$indent  ")
    }
}
