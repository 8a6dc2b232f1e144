/*
 * Shows the feedback screen and routes taps on the logo and the title to separate
 * FeedbackClickHandler instances, each given this activity and its own integer argument.
 */
package com.taldatra.lianyu.ui.mine

import android.os.Bundle
import androidx.activity.viewModels
import app.base.BaseActivity
import databinding.ActivityFeedbackBinding
import app.network.util.bindClick
import app.mine.FeedbackClickHandler
import app.mine.MineViewModel

class FeedbackActivity : BaseActivity() {

    /**
     * Scoped to this activity and created lazily on first access.
     */
    val viewModel: MineViewModel by viewModels()
    lateinit var binding: ActivityFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        binding.logo.bindClick(FeedbackClickHandler(this, 0))

        binding.title.bindClick(FeedbackClickHandler(this, 1))
    }
}
