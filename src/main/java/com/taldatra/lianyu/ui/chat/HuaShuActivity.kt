package com.taldatra.lianyu.ui.chat

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.DarkStatusBarActivity
import databinding.ActivityHuashuBinding
import ext.bindClick
import kotlinx.coroutines.launch
import viewmodel.HuaShuViewModel
import widget.ListDecoration

class HuaShuActivity : DarkStatusBarActivity() {

    private val viewModel: HuaShuViewModel by viewModels()
    private lateinit var binding: ActivityHuashuBinding

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHuashuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.bindClick { finish() }

        // Set before loading starts, because a RecyclerView without a layout manager displays
        // nothing.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.Wwwwwwwwwwwwwwwwwwwwwwwwww(ListDecoration())
        // Tied to lifecycleScope, so loading stops when the activity is destroyed.
        lifecycleScope.launch { viewModel.loadCategories(binding.recyclerView) }
    }
}
