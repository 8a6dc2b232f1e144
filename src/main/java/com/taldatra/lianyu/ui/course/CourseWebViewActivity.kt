/*
 * Shows a course page in a web view with a favourite button and a share panel, and limits it while
 * the user is logged out. onCreate sets the title, starts CourseIntentLoader in the lifecycle
 * scope, wires the collect button and forces the share panel to be created. onResume then locks
 * the inherited webView's scrolling and shows the group overlay while no user is logged in.
 */
package com.taldatra.lianyu.ui.course

import app.course.ActionDispatcher
import app.course.CourseIntentLoader
import app.course.CourseViewModel
import app.course.ShareClickHandler
import app.network.util.ViewBinder
import strings.StringTable
import app.api.UserSession
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import com.base.view.webview.ClientProgressWebView
import com.base.view.webview.WebViewActivity
import com.taldatra.lianyu.R
import kotlinx.coroutines.launch

class CourseWebViewActivity : WebViewActivity() {

    val viewModel by viewModels<CourseViewModel>()

    /**
     * Looked up lazily on first use, so it must not be read before the layout is set; a missing id
     * makes this non-null View throw.
     */
    val contentView: View by lazy { findViewById<View>(R.id.contentView) }

    /** The page's web view (ActionDispatcher kind 5), as the click handlers step back through it. */
    val myWebView: ClientProgressWebView by lazy { ActionDispatcher(5, this)() as ClientProgressWebView }

    /** The share panel at the bottom of the page (ActionDispatcher kind 2). */
    val sharePanel: View by lazy { ActionDispatcher(2, this)() as View }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val title = getString(R.string.string0000094)
        setTitle(title)

        // Tied to lifecycleScope, so the load is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            CourseIntentLoader(this@CourseWebViewActivity).load()
        }
        // The favourite toggle (ShareClickHandler stage 1), and the share panel.
        ViewBinder.setOnClick(contentView.findViewById<View>(R.id.collect), ShareClickHandler(this, 1))
        // Reading the property runs its lazy initializer now rather than on some later first use.
        sharePanel
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so a login done on another screen takes effect on return.
        if (UserSession.isLoggedIn()) {
            webView.disableScroll = false
            contentView.findViewById<Group>(R.id.group).visibility = View.GONE
        } else {
            webView.disableScroll = true
            contentView.findViewById<Group>(R.id.group).visibility = View.VISIBLE
        }
    }

    companion object {
        init {
            StringTable.decode(-3656672198480726397L)
            StringTable.decode(-3656672211365628285L)
            StringTable.decode(-3656672237135432061L)
        }
    }
}
