/*
 * Responds to tab selection changes in one of three modes chosen by stage, and target is cast to a
 * different type in each mode. Stage 0 enlarges and bolds the selected tab's label inside a
 * MainTabsFragment's tab strip, then shrinks it back and removes the bold on unselect. Stage 1
 * moves a ViewPager2 to the selected tab's position. Any other stage forwards the selection to
 * MainActivity.switchFragment with false. Reselecting a tab does nothing in any mode.
 */
package app.course

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.taldatra.lianyu.MainActivity
import strings.StringTable

/**
 * target must match stage, or the cast in the matching method throws; stage 0 also needs the
 * fragment's binding to be non-null.
 */
class TabSelectionHandler(val stage: Int, val target: Any) : OnTabSelectedListener {

    override fun onTabSelected(item: Tab) {
        when (stage) {
            0 -> bindTab(item)
            1 -> attachPager(item)
            else -> (target as MainActivity).switchFragment(item, false)
        }
    }

    override fun onTabReselected(item: Tab) {
        when (stage) {
            0 -> Unit
            1 -> Unit
            else -> Unit
        }
    }

    override fun onTabUnselected(item: Tab) {
        when (stage) {
            0 -> unbindTab(item)
            1 -> Unit
            else -> Unit
        }
    }

    private fun bindTab(item: Tab) {
        val tag = StringTable.lookup(  -3656665326533052797L)
        // The message is built and then discarded.
        StringTable.lookup(  -3656665390957562237L) + item.position
        val tabLayout = (target as MainTabsFragment).binding!!.tabs as TabLayout
        // Walks the TabLayout's child views. Its first child is expected to hold one view per tab,
        // and the second child of each tab view is taken as the label, so any other structure
        // makes these casts fail.
        val textView = (((tabLayout
            .getChildAt(0) as ViewGroup)
            .getChildAt(item.position) as ViewGroup)
            .getChildAt(1) as TextView)
        textView.textSize = 18.0f
        textView.setTypeface(textView.typeface, Typeface.BOLD)
    }

    private fun attachPager(item: Tab) {
        val pager = target as ViewPager2
        val position = item.position
        pager.currentItem = position
    }

    private fun unbindTab(item: Tab) {
        val tag = StringTable.lookup(  -3656666254245988733L)
        // The message is built and then discarded.
        StringTable.lookup(  -3656666318670498173L) + item.position
        val tabLayout = (target as MainTabsFragment).binding!!.tabs as TabLayout
        val textView = (((tabLayout
            .getChildAt(0) as ViewGroup)
            .getChildAt(item.position) as ViewGroup)
            .getChildAt(1) as TextView)
        textView.textSize = 14.0f
        textView.setTypeface(Typeface.create(textView.typeface, Typeface.NORMAL))
    }
}
