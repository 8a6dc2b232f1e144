/*
 * Activity for a course search screen. onCreate inflates the layout, stores the binding, wires the
 * back button, the search button and the keyboard action to listeners built with this activity,
 * and posts a delayed task on the input. searchCourses reads the input text, shows a toast and
 * stops when it is empty, otherwise hides both result groups and starts a loader for the keyword.
 * The binding must be set in onCreate before searchCourses can run.
 */
package com.taldatra.lianyu.ui.search

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.chat.task.UiTaskRunnable
import app.course.ItemSpacingDecoration
import viewmodel.ScreenViewModel as SessionViewModel
import app.network.util.AppContextHolder
import app.network.util.bindClick
import app.player.CourseItemBinding
import app.search.CourseDetailLoader
import app.search.SearchCourseClickListener
import app.search.SearchEditorActionListener
import com.taldatra.lianyu.R
import strings.StringTable
import app.ui.DarkStatusBarActivity
import kotlinx.coroutines.launch

class SearchCourseActivity : DarkStatusBarActivity() {

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CourseItemBinding

    val viewModel: Lazy<SessionViewModel> = viewModels()

    fun searchCourses() {
        val keyword = binding.searchInput.text.toString()
        // Only a zero-length string is rejected, so input such as "  " still starts a search.
        if (keyword.isEmpty()) {
            val emptyMsg = StringTable.decode(-3656695593167587709L)
            val ctx = AppContextHolder.context
            Toast.makeText(ctx, emptyMsg, Toast.LENGTH_SHORT).show()
            return
        }

        binding.resultGroup.visibility = View.GONE
        binding.emptyGroup.visibility = View.GONE
        // Tied to lifecycleScope, so the load is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            CourseDetailLoader(this@SearchCourseActivity, keyword).load()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootBinding = CourseItemBinding.inflate(layoutInflater, null, false)
        binding = rootBinding
        setContentView(rootBinding.root)

        // The !! throws NullPointerException if the inflated layout has no view with this id.
        val backBtn = rootBinding.root.findViewById<View>(R.id.back_button)!!
        backBtn.bindClick(SearchCourseClickListener(this, 0))

        val input = rootBinding.searchInput
        input.setOnEditorActionListener(SearchEditorActionListener(this, 1))

        val searchBtn = rootBinding.root.findViewById<View>(R.id.search_button)!!
        searchBtn.bindClick(SearchCourseClickListener(this, 1))

        rootBinding.courseRecycler.addItemDecoration(ItemSpacingDecoration(4))

        // Deferred task on the search input, run after 100 ms
        val openKeyboard = UiTaskRunnable(3, this)
        input.postDelayed(openKeyboard, 100L)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
