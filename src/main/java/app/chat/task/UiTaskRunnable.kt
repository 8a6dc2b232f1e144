package app.chat.task

import app.player.GuideViews
import app.dispatch.SphericalSurfaceOwner
import app.engine.PeriodicTimer
import app.engine.Throttle
import app.drive.FragmentHolder
import app.drive.TaskScheduler
import app.network.ObserverStub
import app.network.util.AppContextHolder
import dropdown.DropdownIconHelper
import dropdown.ExpandableField
import emoji.FontLoader
import entries.Entry
import entries.Holder
import filterbar.FilterBarAnimator
import filterbar.FilterBarTask
import com.taldatra.lianyu.ui.keyboard.FloatingWindowService
import fonts.UiElement
import keyboard.KeyboardStatusChecker
import loading.LoadState
import observers.LifecycleWatcher
import app.widget2.ProgressView
import refcount.CountedResource
import settling.SettleTracker
import strings.StringTable
import transition.Source
import transition.Wrapper
import deviceid.DeviceIdProvider
import widgets.InputWidget
import widgets.PendingTaskHolder

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.LifecycleOwner
import androidx.media3.ui.PlayerView

import com.google.android.material.sidesheet.SideSheetBehavior
import com.taldatra.lianyu.App
import com.taldatra.lianyu.ui.chat.GenerateActivity
import com.taldatra.lianyu.ui.keyboard.GuideKeyboardStep2Activity
import com.taldatra.lianyu.ui.keyboard.KeyboardSettingActivity
import com.taldatra.lianyu.ui.keyboard.SwitchImmActivity
import com.taldatra.lianyu.ui.search.SearchChatActivity
import com.taldatra.lianyu.ui.search.SearchCourseActivity

import android.content.Context
import android.content.Intent
import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

/** Runs one of several small UI and library tasks on [target], picked by [taskId]. */
class UiTaskRunnable(
    @JvmField val taskId: Int,
    @JvmField val target: Any
) : Runnable {

    /**
     * Every branch casts target to the type its taskId expects, so a mismatched pair fails with
     * ClassCastException before anything else happens.
     */
    override fun run() {
        // Each id from 0 to 26 has its own branch, and any other value, negative ones included,
        // falls to the else branch at the end.
        when (taskId) {
            0 -> {
                val activity = target as GuideKeyboardStep2Activity
                // Both checks must pass before leaving the guide; if either fails, the user stays
                // on this screen and sees a short toast.
                if (android.support.v4.media.session.Settings.isEnabled(activity)
                    && KeyboardStatusChecker.isKeyboardEnabled(activity)
                ) {
                    // The floating window service starts only while the privacy flag on App is
                    // still false.
                    if (!App.privacyAgreed) {
                        FloatingWindowService.start(activity)
                    }
                    StringTable.decode(-3656718794580920701L)
                    activity.startActivity(Intent(activity, KeyboardSettingActivity::class.java))
                    // Finishing after the launch takes this guide screen out of the back stack.
                    activity.finish()
                } else {
                    val message = StringTable.decode(-3656730159064385917L)
                    Toast.makeText(AppContextHolder.context, message, Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val activity = target as SwitchImmActivity
                val systemService = activity.getSystemService(InputMethodManager::class.java)
                (systemService as InputMethodManager).showInputMethodPicker()
                // The flag records on the activity that the picker has been shown.
                activity.inputMethodPickerShown = true
            }
            2 -> {
                val activity = target as SearchChatActivity
                // Focus is requested before showSoftInput, since the soft keyboard is shown for
                // the focused view; the safe call skips it when no service is returned.
                activity.binding.editInput.requestFocus()
                val editText = activity.binding.editInput
                (activity.getSystemService(InputMethodManager::class.java) as InputMethodManager?)?.showSoftInput(editText, 0)
            }
            3 -> {
                val activity = target as SearchCourseActivity
                (activity.binding.editInput as EditText).requestFocus()
                val editText = activity.binding.editInput as EditText
                activity.showKeyboard(editText)
            }
            4 -> {
                val t = target as SphericalSurfaceOwner
                val surface = t.surface
                // Listener players lose their video output only when a surface exists, so no
                // player keeps drawing into a surface that is about to be released.
                if (surface != null) {
                    for (listener in t.listeners) {
                        listener.player.setVideoOutput(null)
                    }
                }
                t.texture?.release()
                surface?.release()
                // Clearing both fields after release means a second run finds nothing and releases
                // nothing twice.
                t.texture = null
                t.surface = null
            }
            5 -> {
                val holder = target as CountedResource
                // A count of 2 drops to 1 and nothing happens; 1 drops to 0 and the owner is
                // released; 0 drops to -1 and an exception carrying -1 is thrown.
                holder.refCount--
                when {
                    holder.refCount > 0 -> {}
                    holder.refCount < 0 -> throw IllegalStateException(holder.refCount.toString())
                    else -> holder.owner.release()
                }
            }
            6 -> {
                val r = target as LoadState
                // The early returns inside this block leave run() entirely, not just the block.
                synchronized(r.lock) {
                    if (r.done) return
                    // With pending at 3 the decrement leaves 2 and returns; at 1 it reaches 0 and
                    // completes; at 0 it goes to -1 and records an error instead.
                    r.pending--
                    if (r.pending > 0) return
                    if (r.pending < 0) {
                        synchronized(r.lock) { r.error = IllegalStateException() }
                        return
                    }
                    r.complete()
                }
            }
            7 -> {
                val entry = target as Entry
                // The cancelled flag makes this idempotent: the listener hears onCancel and the
                // registry drops the entry at most once.
                if (!entry.cancelled) {
                    entry.listener?.onCancel(entry.key)
                    entry.owner.registry.remove(entry)
                    entry.cancelled = true
                }
            }
            8 -> {
                val holder = target as Holder
                holder.dispose(null)
            }
            9 -> {
                val controller = target as PeriodicTimer
                // 300_000 ms is five minutes; the throttle is marked ready only after that much
                // time has built up, and the counter restarts at zero.
                if (controller.elapsedMillis >= 300_000L) {
                    val throttle = controller.owner.host as Throttle
                    throttle.ready = true
                    controller.elapsedMillis = 0L
                }
            }
            10 -> {
                val holder = target as Source
                val newHolder = holder.create()
                // The fresh holder is attached in its Wrapper, and the dispatcher is flushed right
                // after so the attachment is processed within this run.
                holder.attach(newHolder, 1028, Wrapper(newHolder))
                holder.dispatcher.flush()
            }
            11 -> {
                val fragment = target as FragmentHolder
                fragment.owner.controller.restore(fragment.arguments)
                // Arguments are cleared after restore so a later run has nothing left to restore.
                fragment.arguments = null
            }
            12 -> {
                val iterator = (target as TaskScheduler).items.iterator()
                // Only the first item, if any, is observed; an empty list does nothing.
                if (iterator.hasNext()) {
                    ObserverStub.beginObserve(iterator.next())
                }
            }
            13 -> {
                val owner = target as LifecycleOwner
                LifecycleWatcher.observe(owner)
            }
            14 -> loadFontMetadata()
            15 -> {
                val view = target as View
                (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
            }
            16 -> {
                ProgressView.resetProgress(target as ProgressView)
            }
            17 -> {
                val panel = target as FilterBarAnimator
                panel.easeIn(false)
            }
            18 -> {
                val panel = target as FilterBarTask
                panel.easeOut()
            }
            19 -> {
                val playerView = target as PlayerView
                playerView.invalidate()
            }
            20 -> {
                // The pending runnable is cleared only after it returns, so if it throws it stays
                // stored.
                val binding = target as PendingTaskHolder
                val pending = binding.pendingRunnable
                if (pending != null) {
                    pending.run()
                    binding.pendingRunnable = null
                }
            }
            21 -> {
                InputWidget.showKeyboard(target as InputWidget)
            }
            22 -> {
                val panel = target as SettleTracker
                // The shown flag is reset before settling is checked again.
                panel.flagShown = false
                val behavior = panel.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.viewDragHelper
                // While the drag helper still reports settling, settleTo is called again; once it
                // stops, state 2 leads to completeSettling, and any other state leads to nothing.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    panel.settleTo(panel.view)
                } else if (behavior.state == 2) {
                    behavior.completeSettling(panel.view)
                }
            }
            23 -> {
                // Sends ON_PAUSE when nothing is resumed, then ON_STOP when nothing is started either
                val handler = target as ProcessLifecycleOwner
                val resumedCount = handler.resumedCounter
                val registry = handler.registry
                if (resumedCount == 0) {
                    // pauseSent is set before ON_PAUSE goes out, and the ON_STOP check below
                    // depends on it, so ON_STOP never comes before ON_PAUSE.
                    handler.pauseSent = true
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
                }
                if (handler.startedCounter == 0 && handler.pauseSent) {
                    registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)
                    handler.stopSent = true
                }
            }
            24 -> {
                val field = target as ExpandableField
                field.setExpanded(true)
            }
            25 -> {
                val helper = target as DropdownIconHelper
                // The popup state is read fresh from the view; during notifyExpansionChanged the
                // stored popupShowing still holds the previous value.
                val popupShowing = helper.fragmentView.isPopupShowing()
                helper.notifyExpansionChanged(popupShowing)
                helper.popupShowing = popupShowing
            }
            26 -> {
                val clock = target as com.google.android.material.timepicker.ClockFace
                clock.redraw()
            }
            else -> {
                // Every taskId outside 0 to 26 reaches this branch and is treated as a
                // GenerateActivity.
                val activity = target as GenerateActivity
                activity.binding.editInput.requestFocus()
                val editText = activity.binding.editInput
                activity.showKeyboard(editText)
            }
        }
    }

    // Loads the emoji font and its metadata, then reports the outcome to the loader's callback
    private fun loadFontMetadata() {
        val loader = target as FontLoader
        // With no callback registered, there is nobody to tell the result to, so no font is
        // fetched.
        synchronized(loader.lock) {
            if (loader.callback == null) return
        }
        try {
            // The fetch runs outside the lock, so a callback removed meanwhile is caught by the
            // null-safe calls below.
            val fontResult = loader.fetcher()
            val code = fontResult.statusCode
            if (code == 2) {
                synchronized(loader.lock) {}
            }
            // Any non-zero status, 2 included, throws here and ends in the catch below, which
            // reports onFailed.
            if (code != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($code)")
            }
            val result: GuideViews?
            try {
                // This section is closed by the outer finally and the nested one by the inner
                // finally, so trace sections stay balanced even when building the typeface or
                // metadata throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val typeface = DeviceIdProvider.buildTypeface(
                    loader.appContext, arrayOf<UiElement>(fontResult), 0
                )
                // A null uri fails the !! check, and that exception is also caught and reported
                // through onFailed.
                val byteBuffer = androidx.core.graphics.TypefaceCompatUtil.mmap(loader.appContext, null, fontResult.uri!!)
                // Either a failed memory map or a missing typeface aborts loading with the same
                // error.
                if (byteBuffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    result = GuideViews(
                        typeface,
                        com.bumptech.glide.MetadataList.getRootAsMetadataList(byteBuffer)
                    )
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // The callback is read again under the lock and may now be null, in which case the
            // result is dropped without notice.
            synchronized(loader.lock) {
                loader.callback?.onLoaded(result)
            }
            // finish is called on both the success path and the failure path.
            loader.finish()
        } catch (t: Throwable) {
            synchronized(loader.lock) {
                loader.callback?.onFailed(t)
            }
            loader.finish()
        }
    }
}
