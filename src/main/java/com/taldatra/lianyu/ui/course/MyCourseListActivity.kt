/*
 * Shows the user's own course list from activity_mine_course_list and closes the screen when the
 * back view is tapped.
 */
package com.taldatra.lianyu.ui.course

import app.network.util.bindClick
import app.ui.DarkStatusBarActivity
import android.os.Bundle
import android.view.View
import com.taldatra.lianyu.R
import strings.StringTable

/**
 * 我的课程
 */
class MyCourseListActivity : DarkStatusBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_course_list)

        findViewById<View>(R.id.backView).bindClick {
            // Ends only this activity, so the user returns to the screen below it.
            finish()
        }
    }

    companion object {
        init {
            StringTable.decode(-3656664978640701821L)
        }
    }
}
