/*
 * Shared view and clock helpers for the tests. viewWithText searches the tree depth-first for an
 * exact text match. advance moves the main looper's clock once. waitAdvancing keeps moving that
 * clock and sleeping in real time until a condition holds, so delayed UI steps and background
 * results can both arrive.
 */
package com.taldatra.lianyu.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The first view under [root] (itself included) whose text is [text], or null. */
fun viewWithText(root: View, text: String): View? {
    if (root is TextView && root.text.toString() == text) return root
    // Children are searched in index order and recursively, so the first match in layout order is
    // returned.
    if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
    return null
}

/** Runs the main looper's clock forward by [ms] (typing steps and animations are posted with delays). */
fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Waits (10 s at most) for [condition] while the main looper's clock runs forward, as typing needs. */
fun waitAdvancing(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        // The deadline uses wall-clock time, not the looper's clock, so a condition that never
        // holds fails after about ten seconds.
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
        advance(50)
        // The real sleep gives background threads time to post their results to the main looper.
        Thread.sleep(10)
    }
}
