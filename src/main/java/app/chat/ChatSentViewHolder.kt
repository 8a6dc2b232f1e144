package app.chat

import android.view.View
import recycler.BaseViewHolder

/** A row of the user (layout _list_item_chat_female) in MultiTypeAdapter mode 2. */
class ChatSentViewHolder(itemView: View) : BaseViewHolder(itemView)
