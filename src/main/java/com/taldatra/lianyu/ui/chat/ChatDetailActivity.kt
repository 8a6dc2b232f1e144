/*
 * Shows a chat detail screen. onCreate inflates the view binding and puts a title and a count from
 * the launching Intent into the header. It then gives the message list a linear layout and starts
 * ChatHistoryLoader in the lifecycle scope, which cancels the load when the activity is destroyed.
 * Any exception from the load is shown as a short Toast. onResume asks the list's adapter, if one
 * is set, to redraw every row.
 */
package com.taldatra.lianyu.ui.chat

import android.os.Bundle
import com.taldatra.lianyu.R
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.ChatHistoryLoader
import app.ui.DarkStatusBarActivity
import binding.ActivityChatDetailBinding
import app.network.util.bindClick
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import strings.StringTable
import viewmodel.ScreenViewModel as ChatDetailViewModel

class ChatDetailActivity : DarkStatusBarActivity() {

    val viewModel: Lazy<ChatDetailViewModel> = viewModels()
    /**
     * Assigned first thing in onCreate, so onResume can read it because it always runs after
     * onCreate.
     */
    lateinit var binding: ActivityChatDetailBinding

    companion object {
        init {
            // 类加载时预先解码字符串
            StringTable.decode(-3656681041818388861L)
            StringTable.decode(-3656681123422767485L)
            StringTable.decode(-3656681157782505853L)
            StringTable.decode(-3656681200732178813L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.bindClick { finish() }

        // 接收 Intent 传递的数据
        val title = intent.getStringExtra(StringTable.decode(-3656685182166862205L))
        // A missing count extra falls back to 0.
        val count = intent.getIntExtra(StringTable.decode(-3656685225116535165L), 0)
        binding.tvTitle.text = title
        binding.tvSubtitle.text = getString(R.string.chat_detail_subtitle, count)

        // The subtitle shows only for a positive count: a count of 3 shows it, while 0 or a
        // missing extra hides it.
        binding.tvSubtitle.isVisible = intent.getIntExtra(StringTable.decode(-3656685225116535165L), 0) > 0

        binding.rvMessages.layoutManager = LinearLayoutManager(this)
        // The handler turns a failed load into a Toast instead of a crash.
        lifecycleScope.launch(CoroutineExceptionHandler { _, throwable ->
            Toast.makeText(this, throwable.message, Toast.LENGTH_SHORT).show()
        }) {
            // The qualified this is needed because a bare this inside launch refers to the
            // CoroutineScope, not the activity.
            ChatHistoryLoader(this@ChatDetailActivity).load()
        }
    }

    override fun onResume() {
        super.onResume()
        // 返回页面时刷新消息列表
        binding.rvMessages.adapter?.notifyDataSetChanged()
    }

}
