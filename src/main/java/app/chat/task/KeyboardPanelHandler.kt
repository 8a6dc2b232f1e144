/*
 * Handles the keyboard panel's buttons and sends each one, by kind, to the input method service.
 * Kind 0 opens the settings activity. Kinds 1 and 2 read the clipboard through ClipboardDispatch
 * and pass the text to InputTextSender or to ViewTask. Kind 3 sends a backspace. Kind 4 deletes
 * around the cursor and schedules a delayed follow-up. Any other kind builds the emoji pager.
 * Every path returns the same coroutine marker.
 */
package app.chat.task

import android.content.Intent
import android.view.View
import kotlin.jvm.internal.Lambda
import app.course.FragmentDispatchTask
import app.clipboard.GetClipboardLambda
import app.clipboard.ClipboardDispatch
import tasks.ViewTask
import timing.DelayedTask
import strings.StringTable
import functions.UnaryFunction
import app.result.CoroutineResult
import com.taldatra.lianyu.ui.keyboard.ChatInputMethodService
import com.taldatra.lianyu.ui.keyboard.KeyboardSettingActivity

class KeyboardPanelHandler(
    @JvmField val service: com.taldatra.lianyu.ui.keyboard.ChatInputMethodService,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), UnaryFunction {

    override fun invoke(value: Any?): Any {
        val coroutineResult = CoroutineResult.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                val intent = Intent(service, KeyboardSettingActivity::class.java)
                // The service is not an Activity, and starting an activity from a non-Activity
                // context without this flag throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                service.startActivity(intent)
            }

            1 -> {
                val view = value as View
                // The clipboard is read using the view's context. The text then goes to
                // InputTextSender with kind 0, which fills the name view.
                val clipDispatch = ClipboardDispatch(
                    clipboardTask = GetClipboardLambda(
                        0,
                        FragmentDispatchTask(24, view.context)
                    ),
                    consumer = InputTextSender(service, view, 0),
                    kind = 0
                )
                clipDispatch.dispatch()
            }

            2 -> {
                // Same clipboard path as kind 1, except the text goes to ViewTask with the service
                // and view.
                val texxViewdView = value as View
                val clipDispatch = ClipboardDispatch(
                    clipboardTask = GetClipboardLambda(
                        0, FragmentDispatchTask(
                            24,
                            texxViewdView.context
                        )
                    ),
                    consumer = ViewTask(service, texxViewdView, 5, false),
                    kind = 0
                )
                clipDispatch.dispatch()
            }

            3 -> {
                service.sendBackspace()
            }

            4 -> {
                val view = value as View
                // The flag is set before deleting, so it is already true while the deletion and
                // the delayed task run.
                service.updatePending = true
                ChatInputMethodService.deleteAroundCursor(service)
                // The task runs after 1000 ms on the view's queue, not through mainHandler.
                view.postDelayed(
                    DelayedTask(2, service),
                    1000
                )
                // This clears every callback and message pending on mainHandler. It does not
                // remove the task just posted through the view.
                service.mainHandler.removeCallbacksAndMessages(null)
            }

            else -> {
                // Decoded strings are not used further
                StringTable.lookup(-3656719627804576125L)
                StringTable.lookup(-3656719726588823933L)
                // Any kind other than 0 to 4 ends here, including negative values.
                service.setupEmojiPager()
            }
        }
        return coroutineResult
    }
}
