package com.taldatra.lianyu.ui.keyboard

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.chat.task.KeyboardToneLoader
import app.course.ClickActionHandler
import app.network.util.ViewBinder.setOnClick
import app.network.util.launchGuarded
import databinding.ActivityKeyboardSettingBinding
import strings.StringTable
import app.ui.DarkStatusBarActivity

class KeyboardSettingActivity : DarkStatusBarActivity() {

    lateinit var binding: ActivityKeyboardSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflated = ActivityKeyboardSettingBinding.inflate(layoutInflater)
        // Decoded value is not used
        StringTable.decode(-3656719829668039037L)
        // binding must be assigned before setContentView and setOnClick read it, because lateinit
        // throws if it is read first.
        binding = inflated
        setContentView(binding.root)

        setOnClick(binding.imageView, ClickActionHandler(4, this))
        // Runs in lifecycleScope, so the load is cancelled when the activity is destroyed.
        lifecycleScope.launchGuarded { KeyboardToneLoader(this@KeyboardSettingActivity).loadTones() }
    }

    companion object {
        const val defaultPosition = 0
    }
}
