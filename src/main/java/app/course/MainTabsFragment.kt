/*
 * Hosts the course category tabs. onCreateView inflates main_tabs and builds a MainTabsBinding
 * only when every required child is found; otherwise it throws with the id of the first one
 * missing. setupViews then starts the tab load and wires the header click, tab selection and page
 * changes. binding stays null until onCreateView succeeds, so setupViews and the getters below
 * must run after it. The view model is created on first access and then reused.
 */
package app.course

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.taldatra.lianyu.R
import databinding.MainTabsBinding
import strings.StringTable
import app.network.util.ViewBinder
import app.network.util.launchGuarded
import androidx.lifecycle.ViewModelProvider

class MainTabsFragment : BaseFragment() {
    var binding: MainTabsBinding? = null
    private val vm: CourseViewModel by lazy {
        ViewModelProvider(this).get(CourseViewModel::class.java)
    }

    // The views and view model that loadTabs (CategoryTabsLoader.kt) fills.
    val viewModel: CourseViewModel get() = vm
    /**
     * These getters throw NullPointerException if read before onCreateView has set binding.
     */
    val tabLayout: TabLayout get() = binding!!.tabs
    val viewPager: ViewPager2 get() = binding!!.pager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.main_tabs, container, false)
        // Required children are looked up in turn; the first missing one is reported by its id.
        var missingId = R.id.bar_title
        // For example, if iv_logo is absent, missingId has already advanced to R.id.iv_logo when
        // the chain breaks, and that name is reported.
        if (ViewBindings.findChildViewById<TextView>(view, R.id.bar_title) != null) {
            missingId = R.id.cl_header
            val layout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_header)
            if (layout != null) {
                missingId = R.id.iv_logo
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_logo) != null) {
                    missingId = R.id.tabs
                    val tabs = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabs)
                    if (tabs != null) {
                        missingId = R.id.view_pager
                        val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager)
                        if (pager != null) {
                            // The cast assumes main_tabs has a ConstraintLayout root. bar_title
                            // and iv_logo are checked for presence but not kept in the binding.
                            val root = view as ConstraintLayout
                            binding = MainTabsBinding(root, layout, tabs, pager)
                            return root
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name, which is appended to the
        // decoded message prefix.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(StringTable.decode(-3656765463695559037L) + resourceName)
    }

    override fun setupViews(view: View) {
        // The load runs in the fragment's lifecycleScope, so it is cancelled when the fragment's
        // lifecycle is destroyed.
        lifecycleScope.launchGuarded { loadTabs() }
        // The header layout from the binding receives the shared SEARCH click handler.
        ViewBinder.setOnClick(binding!!.layout, CourseCardClickHandler.SEARCH)

        binding!!.tabs.addOnTabSelectedListener(TabSelectionHandler(0, this))
        binding!!.pager.registerOnPageChangeCallback(CoursePageCallback(0))
    }
}
