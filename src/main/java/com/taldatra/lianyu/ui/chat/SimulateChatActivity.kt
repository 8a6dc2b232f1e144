package com.taldatra.lianyu.ui.chat

import app.course.ClickActionHandler
import app.chat.ViewClickAction
import app.course.ViewClickHandler
import app.mine.MultiTypeAdapter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.DarkStatusBarActivity
import chat.ChatClickActions
import app.chat.ChatHeightUpdater
import chat.ChatViewModelHolder
import ui.bindings.LicenseLoginBinding
import app.dispatch.DispatchTask
import layout.LayoutWatcher
import strings.StringTable
import calendar.style.CalendarItemStyle
import app.lifecycle2.MainThreadDelay
import views.ViewClicks
import kotlin.jvm.internal.Wwwwwwwwwwwwwwwwww_2

class SimulateChatActivity : DarkStatusBarActivity() {
    private lateinit var binding: LicenseLoginBinding
    /**
     * viewModels() creates the holder lazily on first access and keeps it across configuration
     * changes.
     */
    private val viewModel: ChatViewModelHolder by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LicenseLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewClicks.setOnClick(binding.avatarView, ClickActionHandler(16, this))

        ViewClicks.setOnClick(binding.titleView, ChatClickActions.TOAST_ACTION)

        // Only kind() equal to 1 selects the first subtitle; every other value gets the second.
        if (CalendarItemStyle.kind() == 1) {
            binding.subtitleView.text = StringTable.lookup(-3656679293766699389L)
        } else {
            binding.subtitleView.text = StringTable.lookup(-3656679349601274237L)
        }

        val list = CalendarItemStyle.items().items
        val adapter = MultiTypeAdapter(3, list)
        binding.listView.adapter = adapter
        binding.listView.layoutManager = LinearLayoutManager(this)

        val favorite = DispatchTask(20, this, adapter)
        // The task gets the same adapter the list shows and is passed to MainThreadDelay with
        // uiHandler and a 100 ms delay instead of being run inside onCreate.
        MainThreadDelay.postDelayed(uiHandler, 100L, favorite)

        ViewClicks.setOnClick(binding.sendView, ViewClickHandler(11, this, adapter))

        // Mutable state shared with the layout callback
        val sharedRef = Wwwwwwwwwwwwwwwwww_2()
        // The height updater and the layout watcher share this one sharedRef and the adapter, and
        // a new sharedRef is made on every onCreate.
        LayoutWatcher.ColorSpace(
            binding.rootLayout,
            ViewClickAction(17, this),
            ChatHeightUpdater(this, sharedRef, adapter),
            12
        )
    }
}
