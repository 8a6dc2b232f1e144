/*
 * Shows a list screen. onCreate inflates the binding and wires the back button to finish(). It
 * gives the RecyclerView a linear layout and spacing between items, then starts
 * HuaShuCategoryLoader in the lifecycle scope, which cancels the load when the activity is
 * destroyed.
 */
package com.taldatra.lianyu.ui.chat

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.HuaShuCategoryLoader
import app.ui.DarkStatusBarActivity
import databinding.ActivityHuashuBinding
import app.network.util.bindClick
import kotlinx.coroutines.launch
import viewmodel.ScreenViewModel as HuaShuViewModel
import app.course.ItemSpacingDecoration

class HuaShuActivity : DarkStatusBarActivity() {

    val viewModel: Lazy<HuaShuViewModel> = viewModels()
    lateinit var binding: ActivityHuashuBinding

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHuashuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.bindClick { finish() }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Item decorations add up, so running this line a second time on the same view would apply
        // the spacing twice.
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(2))
        // No exception handler is attached here, unlike the launch in the chat detail screen.
        lifecycleScope.launch { HuaShuCategoryLoader(this@HuaShuActivity).load() }
    }
}
