/*
 * Shows the message list screen: onCreate inflates ActivityMessageBinding, gives its list a
 * vertical LinearLayoutManager, wires the back view to ClickActionHandler action 7, then starts a
 * MessageLoader for this activity in lifecycleScope.
 */
package com.taldatra.lianyu.ui.mine

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.course.ClickActionHandler
import app.mine.MineViewModel
import app.mine.MessageLoader
import app.network.util.ViewBinder
import app.network.util.launchGuarded
import databinding.ActivityMessageBinding

/** The user's messages (`/user/comments/{userId}`, loaded by MessageLoader into MultiTypeAdapter mode 0); read state is kept locally. */
class MessageActivity : BaseActivity() {
    /** The view model's accessor; MessageLoader reads `viewModel.value`. */
    val viewModel = viewModels<MineViewModel>()
    lateinit var binding: ActivityMessageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // Back closes the screen (ClickActionHandler 7).
        ViewBinder.setOnClick(binding.backView) { ClickActionHandler(7, this)(it) }

        // This runs only after binding is assigned, so anything the loader reaches through the
        // activity finds the lateinit already set; lifecycleScope cancels the coroutine when the
        // activity is destroyed.
        lifecycleScope.launchGuarded {
            MessageLoader(this@MessageActivity).load()
        }
    }
}
