/*
 * Fetches messages on the IO dispatcher, then, back on the calling coroutine's context, shows them
 * in the activity's recycler view and sets a click handler on its text view.
 */
package app.mine

import com.bumptech.glide.load.data.MessageRsp
import com.taldatra.lianyu.ui.mine.MessageActivity
import app.course.ViewClickHandler
import strings.StringTable
import app.network.util.ViewBinder
import app.home.fetchMessage
import app.mine.MultiTypeAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessageLoader(private val activity: MessageActivity) {
    suspend fun load() {
        val viewModel = activity.viewModel.value
        val response = withContext(Dispatchers.IO) { fetchMessage() }
        val typedResponse = response as MessageRsp
        val messages = typedResponse.messages

        activity.binding.recyclerView.adapter = MultiTypeAdapter(0, messages)

        // The click handler gets the same message list as the adapter.
        ViewBinder.setOnClick(activity.binding.textView, ViewClickHandler(5, messages, activity))
    }
}
