package com.taldatra.lianyu

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.taldatra.lianyu.ui.launch.LauncherActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The README's start command: launches LauncherActivity under Robolectric against the backend
 * stand-in, as a device would, and prints what the screen shows (and a screenshot in target/).
 * Not part of the test run: `mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTestBase() {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        waitUntil { true }
        println("== backend stand-in at " + backend.baseUrl())
        println("== " + activity.javaClass.simpleName)
        val root = activity.window.decorView
        printTree(root, "")
        ShadowDialog.getLatestDialog()?.let { dialog ->
            println("== dialog")
            printTree(dialog.window!!.decorView, "")
            screenshot(dialog.window!!.decorView, "start-dialog.png")
        }
        screenshot(root, "start.png")
    }

    private fun printTree(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println(indent + view.javaClass.simpleName + ": " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), "$indent  ")
    }

    private fun screenshot(view: View, name: String) {
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target", name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: target/$name")
    }
}
