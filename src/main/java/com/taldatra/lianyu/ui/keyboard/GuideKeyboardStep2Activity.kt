/*
 * This is the second keyboard guide screen. Its iv_back view runs ClickActionHandler action 3, and
 * each resume posts a UiTaskRunnable built with defaultFlag through MainThreadDelay with a 1000 ms
 * delay.
 */
package com.taldatra.lianyu.ui.keyboard

import android.os.Bundle
import app.chat.task.UiTaskRunnable
import app.course.ClickActionHandler
import app.network.util.ViewBinder.setOnClick
import app.lifecycle2.MainThreadDelay
import app.ui.DarkStatusBarActivity
import com.taldatra.lianyu.R

class GuideKeyboardStep2Activity : DarkStatusBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_step_2)

        setOnClick(
            findViewById(R.id.iv_back),
            ClickActionHandler(3, this)
        )
    }

    override fun onResume() {
        super.onResume()
        // Because this posts on every resume, each return to the screen schedules the task again.
        MainThreadDelay.postDelayed(
            this,
            1000L,
            UiTaskRunnable(defaultFlag, this)
        )
    }

    companion object {
        const val defaultFlag = 0
    }
}
