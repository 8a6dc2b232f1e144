/*
 * Handles a callback whose behavior is fixed by its index at construction. Index 0 or 1 selects
 * the first or second keyboard tab. Any other index treats the argument as text and requests a
 * suggestion for it. The tab branches toggle iconView and labelView selection, and
 * sendSuggestionCoroutine reads that state to choose its request type.
 */
package app.chat.task

import android.content.Intent
import com.taldatra.lianyu.R
import android.view.View
import com.taldatra.lianyu.ui.keyboard.ChatInputMethodService
import com.taldatra.lianyu.ui.login.LoginActivity
import ui.bindings.MainItemBinding
import kotlinx.coroutines.launch
import app.api.UserSession
import timing.DelayedTask

class TabSelectHandler(
    private val holder: MainItemBinding,
    private val service: ChatInputMethodService,
    private val index: Int,
) :
    Function1<Any?, Any?> {

    /**
     * Passing index 2 routes every call from this constructor to the suggestion branch.
     */
    constructor(service: ChatInputMethodService, holder: MainItemBinding) : this(holder, service, 2)

    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                // The cast fails with ClassCastException if the argument is not a View. The view
                // itself is otherwise unused.
                p1 as View
                holder.iconView.isSelected = true
                holder.labelView.isSelected = false
                service.updatePanelVisibility()
                // The tab background follows the selection, so the badge background switches
                // between the first and second tab drawables.
                holder.badgeView.setBackgroundResource(R.drawable.bg_keyboard_tab_first)
                return Unit
            }

            1 -> {
                p1 as View
                holder.iconView.isSelected = false
                holder.labelView.isSelected = true
                service.updatePanelVisibility()
                holder.badgeView.setBackgroundResource(R.drawable.bg_keyboard_tab_second)
                return Unit
            }

            else -> {
                // Here the argument must be a String. A user who is not logged in only gets the
                // login screen, and no request is made.
                val text = p1 as String
                if (!UserSession.isLoggedIn()) {
                    val intent = Intent(service, LoginActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    service.startActivity(intent)
                } else {
                    val binding = service.binding!!
                    val tvGeneratedText = binding.root
                    // The flag is set before the request starts. sendSuggestionCoroutine clears it
                    // just before showing the result, but not on the empty-name return.
                    service.updatePending = true
                    ChatInputMethodService.deleteAroundCursor(service)
                    // A DelayedTask with code 2 is posted on the root view to run 1000 ms later.
                    tvGeneratedText.postDelayed(
                        DelayedTask(2, service), 1000
                    )
                    // Passing null removes every pending callback and message from mainHandler.
                    service.mainHandler.removeCallbacksAndMessages(null)
                    // The request runs in the service's scope, so it ends if that scope is
                    // cancelled.
                    service.scope.launch {
                        sendSuggestionCoroutine(holder, service, text)
                    }
                }
                return Unit
            }
        }
    }
}
