/*
 * Runs one of several click actions, picked by the integer passed in, for course, tone, message,
 * search, VIP purchase and chat screens. Each instance is created with a case number and two
 * untyped values, and invoke casts those values to the types that case expects. Some cases only
 * change local UI state or the stored read-message ids in UserSession. Others start coroutines for
 * payment or message sending through a shared launcher, passing a screen-specific exception
 * handler.
 */
package app.course

import app.mine.MultiTypeAdapter
import app.mine.MessageViewHolder
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatExceptionHandler
import app.chat.ChatSentViewHolder
import app.chat.ChatReceivedViewHolder
import app.chat.SendMessageTask
import com.bumptech.glide.load.data.BenefitRsp
import com.bumptech.glide.load.data.ChatDetail
import com.bumptech.glide.load.data.CourseDetail
import com.bumptech.glide.load.data.HotSearchItem
import com.bumptech.glide.load.data.KeyboardTone
import com.bumptech.glide.load.data.MessageDetail
import com.taldatra.lianyu.ui.chat.SimulateChatActivity
import deviceid.DeviceIdProvider
import com.taldatra.lianyu.ui.login.LoginActivity
import com.taldatra.lianyu.ui.mine.MessageActivity
import com.taldatra.lianyu.ui.search.SearchChatActivity
import com.taldatra.lianyu.ui.vip.VipPurchaseActivity
import app.network.util.AppContextHolder
import util.CoroutineLauncher.launch as launchWithHandler
import app.chat.task.ToneAdapter
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import strings.StringTable
import app.api.UserSession
import app.clipboard.ClipboardUtil
import app.vip.PayExceptionHandler
import app.vip.PayV2Coroutine
import app.vip.VipExceptionHandler
import app.vip.WechatPayCoroutine

/**
 * Click action shared by several screens; [caseType] selects which one runs
 * and decides what [item] and [activity] hold.
 */
class ViewClickHandler(
    @JvmField val caseType: Int,
    @JvmField val item: Any?,
    @JvmField val activity: Any?
) : Lambda<Unit>(1), (View) -> Unit {
    /**
     * Casts item and activity with unchecked `as` in every branch, so a caseType paired with
     * values of the wrong type throws ClassCastException on click rather than doing nothing.
     */
    override fun invoke(view: View) {
        // Any caseType outside 0 to 10, including negative numbers, falls into the chat-send
        // branch at the end.
        when (caseType) {
            0 -> {
                val context = (item as CourseViewHolder).itemView.context
                val detail = activity as CourseDetail
                val url = detail.h5Url()
                val id = detail.id
                val title = detail.title
                val iconUrl = detail.icon_url
                // Takes the context from the clicked row's view and passes the course's H5 URL,
                // id, title and icon to DeviceIdProvider to open the page.
                DeviceIdProvider.openCourseWebView(context, url, title, id, iconUrl)
            }
            1 -> {
                // The clicked tone goes to the adapter's callback before it is removed from the
                // list, so the callback still sees it as present.
                val adapter = item as ToneAdapter
                val tone = activity as KeyboardTone
                adapter.clickHandler(tone)
                adapter.tones.remove(tone)
                adapter.notifyDataSetChanged()
            }
            2 -> {
                // Does the same as case 1: the callback runs, the tone is removed, and the whole
                // list is redrawn.
                val adapter = item as ToneAdapter
                val tone = activity as KeyboardTone
                adapter.clickHandler(tone)
                adapter.tones.remove(tone)
                adapter.notifyDataSetChanged()
            }
            3 -> {
                // Here item is a callback that receives only the tone's text, not the KeyboardTone
                // object.
                val tone = (activity as KeyboardTone).tone
                (item as (String) -> Unit)(tone)
            }
            // INVISIBLE hides the unread dot but keeps its layout space, so the row does not shift
            // when it is marked read.
            4 -> {
                (item as MessageDetail).markAsRead()
                (activity as MessageViewHolder).unreadDot.visibility = View.INVISIBLE
            }
            5 -> {
                // Each message id is turned into a string because the stored read list holds
                // strings; addAll does not check for ids already stored.
                val messages = item as List<MessageDetail>
                val ids = messages.map { it.id.toString() }
                val messageActivity = activity as MessageActivity
                val viewModel = messageActivity.viewModel
                // Add these ids to the stored read-message ids
                val readIds = UserSession.cache.arrayList.toMutableList()
                readIds.addAll(ids)
                // toMutableList works on a copy, so the new list has to be written back for the
                // change to be saved.
                UserSession.cache.saveArrayList(ArrayList(readIds))
                // Redraws the message list so rows can show the new read state, if an adapter is
                // attached.
                messageActivity.binding.recyclerView.adapter?.notifyDataSetChanged()
            }
            6 -> {
                val searchActivity = item as SearchChatActivity
                // The hot word is put into the search field first, so submitSearch reads it from
                // there.
                searchActivity.binding.etSearch.setText(activity as String)
                searchActivity.submitSearch()
            }
            7 -> {
                // Users who are not logged in go to login, and no plan is read.
                if (!UserSession.isLoggedIn()) {
                    LoginActivity.Companion.startLogin(view.context)
                } else {
                    val benefit = (item as BenefitRsp).benefit
                    val vipActivity = activity as VipPurchaseActivity
                    // selectedIndex indexes the benefit list directly; an index outside that list
                    // throws.
                    val detail = benefit[vipActivity.selectedIndex]
                    // The checkbox picks the payment path: when checked, the WeChat pay coroutine
                    // runs in the activity's lifecycleScope; otherwise PayV2 runs on a new IO
                    // scope that is not tied to the activity's lifecycle.
                    if (vipActivity.binding.checkBox.isChecked) {
                        val price = detail.price
                        val userType = detail.user_type
                        val id = detail.id.toString()
                        launchWithHandler(
                            vipActivity.lifecycleScope,
                            VipExceptionHandler(CoroutineExceptionHandler.Key, vipActivity),
                            WechatPayCoroutine(price, userType, id, vipActivity, null),
                            2
                        )
                    } else {
                        val price = detail.price
                        val userType = detail.user_type
                        val id = detail.id.toString()
                        CoroutineScope(Dispatchers.IO).launch(
                            PayExceptionHandler(CoroutineExceptionHandler.Key, vipActivity),
                            block = PayV2Coroutine(price, userType, id, vipActivity, null)
                        )
                    }
                }
            }
            8 -> {
                val context = (item as ChatSentViewHolder).itemView.context
                ClipboardUtil.copy(context, (activity as ChatDetail).content)
                val message = StringTable.decode(-3656672932920134013L)
                Toast.makeText(AppContextHolder.context, message, Toast.LENGTH_SHORT).show()
            }
            9 -> {
                val context = (item as ChatReceivedViewHolder).itemView.context
                ClipboardUtil.copy(context, (activity as ChatDetail).content)
                val message = StringTable.decode(-3656672816956017021L)
                Toast.makeText(AppContextHolder.context, message, Toast.LENGTH_SHORT).show()
            }
            10 -> {
                val hotsearchword = (activity as HotSearchItem).hotsearchword
                SearchChatActivity.Companion.startSearchChat(item as Context, hotsearchword)
            }
            else -> {
                val chatActivity = item as SimulateChatActivity
                val text = chatActivity.binding.inputText.text.toString()
                // Only an empty string is refused here; text made only of spaces passes and is
                // sent.
                if (text.length == 0) {
                    val message = StringTable.decode(-3656683064747985277L)
                    Toast.makeText(AppContextHolder.context, message, Toast.LENGTH_SHORT).show()
                } else if (UserSession.remaining() <= 0) {
                    VipPurchaseActivity.Companion.start(chatActivity)
                    val message = StringTable.decode(-3656683090517789053L)
                    Toast.makeText(AppContextHolder.context, message, Toast.LENGTH_SHORT).show()
                } else {
                    // The text is read again before the field is cleared at the setText call
                    // below, so ChatExceptionHandler gets what the user typed.
                    val input = chatActivity.binding.inputText.text.toString()
                    val chatAdapter = activity as MultiTypeAdapter
                    // The adapter's items are treated as a list of strings and the new text is
                    // appended at the end.
                    val messages = chatAdapter.items as ArrayList<String>
                    messages.add(text)
                    chatAdapter.notifyDataSetChanged()
                    // The new message is the last index: if the list had 3 items, it now has 4 and
                    // the view scrolls to position 3.
                    val pos = messages.size - 1
                    (chatActivity.binding.contentView as RecyclerView).scrollToPosition(pos)
                    chatActivity.binding.inputText.setText(StringTable.decode(-3656683227956742525L))
                    // The input is disabled before the send task is launched; this handler does
                    // not enable it again.
                    chatActivity.binding.inputText.isEnabled = false
                    launchWithHandler(
                        chatActivity.lifecycleScope,
                        ChatExceptionHandler(CoroutineExceptionHandler.Key, chatActivity, input),
                        SendMessageTask(chatActivity, text, chatAdapter),
                        2
                    )
                }
            }
        }
    }
}
