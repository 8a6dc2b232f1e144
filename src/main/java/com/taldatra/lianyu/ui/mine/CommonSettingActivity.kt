package com.taldatra.lianyu.ui.mine

import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import ui.bindings.VideoDetailBinding
import data.Registry
import mine.ResultContract
import app.mine.SyncRequest
import app.ui.DarkStatusBarActivity
import util.launchWithHandler
import util.onClick

class CommonSettingActivity : DarkStatusBarActivity() {
    lateinit var registry: Registry
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VideoDetailBinding
    /**
     * Created lazily on first access, scoped to this activity, and kept across configuration
     * changes.
     */
    private val viewModel: SyncRequest by viewModels()

    init {
        // Registered at construction, before the activity reaches STARTED
        registerForActivityResult(ResultContract(0)) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before setContentView and before any listener below reads the binding's views.
        binding = VideoDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        lifecycleScope.launchWithHandler {
        }

        binding.firstItemLayout.onClick {
        }

        binding.backImage.onClick {
            finish()
        }

        binding.secondItemLayout.onClick {
        }

        binding.thirdItemLayout.onClick {
        }

        binding.fourthItemLayout.onClick {
        }

        binding.firstActionText.onClick {
        }

        binding.secondActionText.onClick {
        }
    }
}
