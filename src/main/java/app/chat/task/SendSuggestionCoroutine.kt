/*
 * Fetches a reply suggestion for the given text and shows it in the keyboard service. It reads the
 * selected tab and the name field from the bindings, and fetches suggestions off the main thread.
 * A user without VIP is then checked against their remaining count. Finally it clears the
 * service's pending flag and displays the first suggestion. Any exception becomes a toast, and
 * errors with a certain message also open the VIP purchase page.
 */
package app.chat.task

import android.content.Intent
import android.widget.Toast
import app.network.util.AppContextHolder
import com.bumptech.glide.load.data.SuggestionDetail
import com.taldatra.lianyu.ui.keyboard.ChatInputMethodService
import com.taldatra.lianyu.ui.vip.VipPurchaseActivity
import ui.bindings.MainItemBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.deviceid.FetchSuggestionsAction
import app.api.UserSession
import strings.StringTable as StringDecoder

suspend fun sendSuggestionCoroutine(
    holder: MainItemBinding,
    service: ChatInputMethodService,
    text: String,
) {
    try {
        // The selected tab sets the request type: a selected icon gives 1 and anything else gives
        // 2. The same value picks the empty-name toast and is passed to the fetch.
        val selectedType = if (holder.iconView.isSelected) 1 else 2
        val name = service.binding!!.nameView.text.toString()
        // With an empty name, the function shows a toast and returns before any fetch. It also
        // does not touch updatePending.
        if (name.isEmpty()) {
            if (selectedType == 1) {
                Toast.makeText(service, StringDecoder.decode(-3656726250644146557L), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(service, StringDecoder.decode(-3656726285003884925L), Toast.LENGTH_SHORT).show()
            }
            return
        }

        // The fetch runs on Dispatchers.IO, and execution resumes on the caller's dispatcher
        // afterwards.
        val suggestions: List<SuggestionDetail> = withContext(Dispatchers.IO) {
            FetchSuggestionsAction(name, selectedType, text)()
        }

        // Users without VIP are sent to the purchase page once nothing remains.
        if (!UserSession.isVip()) {
            // refresh is called before remaining() is read. A count of zero or below opens the
            // purchase page, but the fetched suggestion is still shown below.
            UserSession.refresh()
            if (UserSession.remaining() <= 0) {
                val vipIntent =
                    Intent(service, VipPurchaseActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                service.startActivity(vipIntent)
                val context = AppContextHolder.context
                Toast.makeText(context, StringDecoder.decode(-3656726323658590589L), Toast.LENGTH_SHORT).show()
            }
        }

        // Only the first suggestion's content is used. An empty list falls back to a fixed decoded
        // text.
        val contentToShow =
            if (suggestions.isNotEmpty()) {
                suggestions[0].message.content
            } else {
                StringDecoder.decode(-3656726358018328957L)
            }
        service.updatePending = false
        ChatInputMethodService.showSuggestion(
            kotlin.jvm.internal.Ref.ObjectRef<Runnable>(), contentToShow, service
        )
    } catch (e: Exception) {
        val message = e.message
        // The exception message is matched by substring against a decoded marker. After that
        // check, every caught exception shows a toast, using a fallback text when the message is
        // null.
        if (message != null && message.contains(StringDecoder.decode(-3656726701615712637L))) {
            val vipIntent = Intent(service, VipPurchaseActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
            // context, not an Activity.
            vipIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            service.startActivity(vipIntent)
        }
        val errorText = e.message ?: StringDecoder.decode(-3656726714500614525L)
        Toast.makeText(service, errorText, Toast.LENGTH_SHORT).show()
    }
}
