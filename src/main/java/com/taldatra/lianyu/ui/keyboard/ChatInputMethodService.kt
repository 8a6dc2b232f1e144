/*
 * Runs an input method whose panel is a binding built in onCreateInputView. Clicks reach
 * TabSelectHandler, KeyboardPanelHandler and KeyboardActionListener instances chosen by small kind
 * numbers, and backspace pairs a tap with a long-press repeater. A pager shows the tones held in
 * ToneStore, which the service observes from onCreate to onDestroy and fetches in a main-thread
 * coroutine when none are held. Replies are typed one character per ChatTaskRunnable step posted
 * on mainHandler. The steps share the typed counter and stop when updatePending is set, the text
 * runs out or no editor is connected.
 */
package com.taldatra.lianyu.ui.keyboard

import android.inputmethodservice.InputMethodService
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import app.chat.task.ChatTaskRunnable
import app.chat.task.KeyboardActionListener
import app.chat.task.KeyboardPanelHandler
import app.chat.task.TabSelectHandler
import app.chat.task.ToneAdapter
import app.deviceid.ToneStore
import app.deviceid.LoadLocalTonesAction
import app.lifecycle2.LongClickTouchListener
import app.lifecycle2.RepeatingInvoker
import com.bumptech.glide.load.data.KeyboardTone
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ui.bindings.MainItemBinding

/**
 * The app's keyboard: the other person's message is pasted into the panel, a mode tab and a tone
 * are picked, and the first suggested reply is typed into the editor.
 */
class ChatInputMethodService : InputMethodService() {

    /** The panel's views; null until the input view is created. */
    var binding: MainItemBinding? = null

    /** Set while the keyboard itself clears or replaces the editor's text; typing stops meanwhile. */
    var updatePending = false

    /**
     * Carries the typing steps. showSuggestion clears it before each new suggestion, so only one
     * typing run is queued at a time.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /** Requests run here on the main thread; cancelled when the service goes. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Characters of the current suggestion typed so far. */
    private var typed = 0
    /**
     * Keeps setupEmojiPager from starting a second fetch while one is running. It is reset in
     * finally, so a failed fetch can be retried on the next call.
     */
    private var loadingTones = false
    /** Backspace repeats run on their own handler, so lifting the finger does not stop the typing. */
    private val backspaceHandler = Handler(Looper.getMainLooper())
    /**
     * Ignores the value it receives and rereads the store. Until the input view exists,
     * setupEmojiPager returns at once because binding is null.
     */
    private val toneObserver = Observer<Any?> { setupEmojiPager() }

    override fun onCreate() {
        super.onCreate()
        // Saving tones in KeyboardSettingActivity posts to this, and the pages are rebuilt.
        ToneStore.liveData.observeForever(toneObserver)
    }

    override fun onDestroy() {
        // Unregisters first, because observeForever otherwise keeps the observer, and with it this
        // service, reachable. It then drops queued typing and backspace steps and cancels any
        // running fetch.
        ToneStore.liveData.removeObserver(toneObserver)
        mainHandler.removeCallbacksAndMessages(null)
        backspaceHandler.removeCallbacksAndMessages(null)
        scope.cancel()
        super.onDestroy()
    }

    override fun onCreateInputView(): View {
        // The views' context must be the service (the paste reads it back); cloneInContext makes it so
        // even where the service shares its base context with the application (Robolectric).
        val b = MainItemBinding.inflate(LayoutInflater.from(this).cloneInContext(this))
        binding = b
        // Each click builds a fresh handler whose int picks what it does. Several views share kind
        // 1.
        b.iconView.setOnClickListener { TabSelectHandler(b, this, 0).invoke(it) }
        b.labelView.setOnClickListener { TabSelectHandler(b, this, 1).invoke(it) }
        b.titleView.setOnClickListener { KeyboardPanelHandler(this, 1).invoke(it) }
        b.nameView.setOnClickListener { KeyboardPanelHandler(this, 1).invoke(it) }
        b.descriptionView.setOnClickListener { KeyboardPanelHandler(this, 1).invoke(it) }
        b.thumbView.setOnClickListener { KeyboardPanelHandler(this, 0).invoke(it) }
        b.valueView.setOnClickListener { KeyboardPanelHandler(this, 4).invoke(it) }
        b.countView.setOnClickListener(KeyboardActionListener(this, 1))
        // Backspace: a tap deletes one character; a long press deletes one and then repeats every
        // 50 ms until the finger lifts.
        b.arrowView.setOnClickListener(KeyboardActionListener(this, 0))
        b.arrowView.setOnTouchListener(
            LongClickTouchListener(
                RepeatingInvoker(KeyboardPanelHandler(this, 3), b.arrowView, backspaceHandler, 50L),
                backspaceHandler,
                b.arrowView,
                Ref.BooleanRef(),
                {},
            )
        )
        // Selects tab 0 up front, as a click on iconView would, so the panel never opens with no
        // tab chosen.
        TabSelectHandler(b, this, 0).invoke(b.iconView)
        // Fills the pager now, because the ToneStore observer may have fired earlier while binding
        // was still null.
        setupEmojiPager()
        return b.root
    }

    /** The pasted message shows when there is one, otherwise the hint to paste. */
    fun updatePanelVisibility() {
        val b = binding ?: return
        // isNullOrEmpty treats a null text like an empty one, so both cases show the hint.
        val empty = b.nameView.text.isNullOrEmpty()
        b.nameView.visibility = if (empty) View.GONE else View.VISIBLE
        b.descriptionView.visibility = if (empty) View.VISIBLE else View.GONE
    }

    /** Deletes the selection, or else the one character before the cursor. */
    fun sendBackspace() {
        // With no editor connected there is nothing to delete.
        val connection = currentInputConnection ?: return
        // Committing an empty string replaces a selection, so one press removes the selection and
        // keeps the character before it. A null from getSelectedText falls through to deleting one
        // character.
        if (!connection.getSelectedText(0).isNullOrEmpty()) connection.commitText("", 1)
        else connection.deleteSurroundingText(1, 0)
    }

    /**
     * Fills the tone pager with the saved tones, [TONES_PER_PAGE] to a page; a tone tap asks for a
     * reply in that tone. With no saved tones yet, the catalogue is fetched first.
     */
    fun setupEmojiPager() {
        val b = binding ?: return
        @Suppress("UNCHECKED_CAST")
        val tones = ArrayList(ToneStore.getPending() as List<KeyboardTone>)
        // chunked splits the tones into lists of at most eight. For example, twenty tones make
        // pages of 8, 8 and 4, and no tones make no pages.
        b.pager.adapter = ToneAdapter(ArrayList(tones.chunked(TONES_PER_PAGE)), TabSelectHandler(this, b))
        // The fetch runs on Dispatchers.Main, so loadingTones is only ever read and written on the
        // main thread.
        if (tones.isEmpty() && !loadingTones) {
            loadingTones = true
            scope.launch {
                try {
                    LoadLocalTonesAction()()
                    // The nested call still sees loadingTones set, so it cannot start another
                    // fetch even if the store empties again.
                    if (ToneStore.getPending().isNotEmpty()) setupEmojiPager()
                } catch (e: Exception) {
                    // A failed fetch is only printed, and the pager stays empty until a later call
                    // retries.
                    e.printStackTrace()
                } finally {
                    loadingTones = false
                }
            }
        }
    }

    companion object {
        const val TONES_PER_PAGE = 8
        /**
         * For example, a 100-character reply types its first character at once and the other 99 at
         * 30 ms each, about three seconds in all.
         */
        const val TYPE_DELAY_MS = 30L

        /** Deletes all the editor's text around the cursor. */
        @JvmStatic
        fun deleteAroundCursor(service: ChatInputMethodService) {
            val connection = service.currentInputConnection ?: return
            // Asking for up to half of Int.MAX_VALUE on each side covers any practical text, and
            // the two lengths together stay within Int range. A null result counts as zero.
            val before = connection.getTextBeforeCursor(Int.MAX_VALUE / 2, 0)?.length ?: 0
            val after = connection.getTextAfterCursor(Int.MAX_VALUE / 2, 0)?.length ?: 0
            connection.deleteSurroundingText(before, after)
        }

        /** Starts typing [text] into the editor, one character per step ([applyText]). */
        @JvmStatic
        fun showSuggestion(ref: Ref.ObjectRef<*>, text: String, service: ChatInputMethodService) {
            // Clearing the handler cancels any step left from a previous suggestion. Resetting
            // typed makes the new one start at its first character.
            service.mainHandler.removeCallbacksAndMessages(null)
            service.typed = 0
            // The step is stored in ref before it is posted, so when it runs it can find itself
            // there and post itself again.
            val step = ChatTaskRunnable(ref, text, service, 0)
            @Suppress("UNCHECKED_CAST")
            (ref as Ref.ObjectRef<Runnable>).element = step
            service.mainHandler.post(step)
        }

        /** One typing step: commits the next character of [text] and posts the step held in [ref] again. */
        @JvmStatic
        fun applyText(ref: Ref.ObjectRef<*>, text: String, service: ChatInputMethodService) {
            // A clear or a new request sets updatePending, which stops the typing.
            if (service.updatePending || service.typed >= text.length) return
            // A lost connection also ends the run, because nothing is reposted; typed keeps its
            // value.
            val connection = service.currentInputConnection ?: return
            // Indexing counts UTF-16 units, so a surrogate pair is committed over two steps, one
            // half each.
            connection.commitText(text[service.typed].toString(), 1)
            // Advancing before reposting makes the step after the last character stop. For "hi",
            // the first step commits h, the second commits i and the third returns.
            service.typed++
            service.mainHandler.postDelayed(ref.element as Runnable, TYPE_DELAY_MS)
        }
    }
}
