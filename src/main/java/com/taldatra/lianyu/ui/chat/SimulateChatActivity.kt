package com.taldatra.lianyu.ui.chat

import app.course.ClickActionHandler
import app.course.ActionDispatcher
import app.course.ViewClickHandler
import app.mine.MultiTypeAdapter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.UserSession
import app.ui.DarkStatusBarActivity
import app.chat.ViewClickAction
import app.chat.ChatHeightUpdater
import viewmodel.ScreenViewModel as ChatViewModelHolder
import ui.bindings.LicenseLoginBinding
import app.dispatch.DispatchTask
import layout.LayoutWatcher
import strings.StringTable
import app.lifecycle2.MainThreadDelay
import app.network.util.ViewBinder
import com.taldatra.lianyu.R
import kotlin.jvm.internal.Ref

class SimulateChatActivity : DarkStatusBarActivity() {
    lateinit var binding: LicenseLoginBinding
    /**
     * viewModels() creates the holder lazily on first access and keeps it across configuration
     * changes.
     */
    val viewModel: Lazy<ChatViewModelHolder> = viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Constructor 1 of the binding, over layout activity_simulate_chat (root, avatar, title,
        // subtitle, input bar, input, message list, send button).
        val root = layoutInflater.inflate(R.layout.activity_simulate_chat, null) as ConstraintLayout
        binding = LicenseLoginBinding(root, root.findViewById(R.id.avatar_view), root.findViewById(R.id.title_view),
            root.findViewById(R.id.subtitle_view), root.findViewById(R.id.input_bar), root.findViewById(R.id.message_input),
            root.findViewById(R.id.list_view), root.findViewById(R.id.send_view))
        setContentView(binding.headerView)

        ViewBinder.bindClick(binding.iconImage, ClickActionHandler(16, this))

        ViewBinder.bindClick(binding.titleText, ViewClickAction.TOAST_ACTION)

        // Only sex 1 selects the first subtitle; every other value gets the second.
        if (UserSession.getSex() == 1) {
            binding.subtitleText.text = StringTable.lookup(-3656679293766699389L)
        } else {
            binding.subtitleText.text = StringTable.lookup(-3656679349601274237L)
        }

        // The saved conversation (UserSession.saveMessage appends to it).
        val list = UserSession.cache.getList()
        val adapter = MultiTypeAdapter(3, list)
        (binding.contentView as RecyclerView).adapter = adapter
        (binding.contentView as RecyclerView).layoutManager = LinearLayoutManager(this)

        val favorite = DispatchTask(20, this, adapter)
        // The task gets the same adapter the list shows and is passed to MainThreadDelay with
        // this activity's lifecycle and a 100 ms delay instead of being run inside onCreate.
        MainThreadDelay.postDelayed(this, 100L, favorite)

        ViewBinder.bindClick(binding.secondaryText, ViewClickHandler(11, this, adapter))

        // Mutable state shared with the layout callback
        val sharedRef = Ref.IntRef()
        // The height updater and the layout watcher share this one sharedRef and the adapter, and
        // a new sharedRef is made on every onCreate.
        LayoutWatcher.watch(
            binding.headerView,
            ActionDispatcher(17, this),
            ChatHeightUpdater(this, sharedRef, adapter),
            12
        )
    }
}
