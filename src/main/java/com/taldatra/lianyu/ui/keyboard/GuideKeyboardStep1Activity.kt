/*
 * This is the first keyboard guide screen. Its iv_back view runs the
 * KeyboardActionHandler.START_ACTIVITY action, and each resume checks whether the keyboard is
 * enabled. Until it is, a short toast is shown and the screen stays open. Once it is, the screen
 * opens GuideKeyboardStep2Activity and finishes itself, so going back does not return to step 1.
 */
package com.taldatra.lianyu.ui.keyboard

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.chat.task.KeyboardActionHandler
import keyboard.KeyboardStatusChecker
import app.network.util.AppContextHolder
import app.network.util.ViewBinder.setOnClick
import strings.StringTable
import app.ui.DarkStatusBarActivity
import com.taldatra.lianyu.R

class GuideKeyboardStep1Activity : DarkStatusBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_step_1)

        setOnClick(
            findViewById(R.id.iv_back),
            // Step 1 enables the keyboard, which only the system's input method settings can do.
            KeyboardActionHandler.START_ACTIVITY
        )
    }

    override fun onResume() {
        super.onResume()

        // Running the check on every resume picks up a change made while this screen was paused.
        if (!KeyboardStatusChecker.isKeyboardEnabled(this)) {
            Toast.makeText(
                AppContextHolder.context,
                StringTable.decode(-3656728557041584509L),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Decoded values are not used
        StringTable.decode(-3656728587106355581L)
        StringTable.decode(-3656728647235897725L)
        StringTable.decode(-3656727564904139133L)
        startActivity(
            Intent(this, GuideKeyboardStep2Activity::class.java)
        )
        finish()
    }

    companion object {
        const val defaultFlag = 0
    }
}
