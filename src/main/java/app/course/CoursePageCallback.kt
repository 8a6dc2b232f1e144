/*
 * A ViewPager2 page-change callback that branches on a stage code set once at construction.
 */
package app.course

import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import strings.StringTable

/**
 * The Course tab's page callback; stage selects the behaviour. Only stage 0 reacts, and only to
 * onPageSelected. Every other callback, and every other stage, does nothing.
 */
class CoursePageCallback(val stage: Int) : OnPageChangeCallback() {

    override fun onPageSelected(index: Int) {
        when (stage) {
            0 -> logPageSelected(index)
            else -> Unit
        }
    }

    override fun onPageScrolled(index: Int, scale: Float, extra: Int) {
        when (stage) {
            0 -> Unit
            else -> Unit
        }
    }

    override fun onPageScrollStateChanged(index: Int) {
        when (stage) {
            0 -> Unit
            else -> Unit
        }
    }

    /**
     * Runs only for stage 0, once per onPageSelected call.
     */
    private fun logPageSelected(index: Int) {
        // Each selection makes two string lookups; for example, index 3 is joined after the second
        // string.
        val tag = StringTable.lookup(  -3656667628635523453L)
        // The message is built and then discarded.
        StringTable.lookup(  -3656667693060032893L) + index
    }

    private fun applyScale(index: Int, scale: Float, extra: Int) {
    }

    private fun releaseSlot(index: Int) {
    }
}
