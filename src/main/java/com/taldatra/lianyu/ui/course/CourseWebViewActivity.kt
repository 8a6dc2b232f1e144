package com.taldatra.lianyu.ui.course

import app.course.SessionViewModel
import strings.StringTable
import net.NetworkUtil
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import com.base.view.webview.WebViewActivity
import com.taldatra.lianyu.R
import kotlinx.coroutines.launch

class CourseWebViewActivity : WebViewActivity() {

    val viewModel by viewModels<SessionViewModel>()

    /**
     * Looked up on first access, after the base onCreate has set the content.
     */
    val contentView: View by lazy { findViewById<View>(R.id.contentView) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val title = getString(R.string.string0000094)
        setTitle(title)

        lifecycleScope.launch {
            viewModel.onViewCreated()
        }
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so coming back after logging in unlocks scrolling and hides the
        // group.
        if (NetworkUtil.isLoggedIn()) {
            webView.setDisableScroll(false)
            contentView.findViewById<Group>(R.id.group).visibility = View.GONE
        } else {
            webView.setDisableScroll(true)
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
