package app.chat

import android.view.View
import recycler.BaseViewHolder

/** A row of the other person (layout _list_item_chat_male) in MultiTypeAdapter mode 2. */
class ChatReceivedViewHolder(itemView: View) : BaseViewHolder(itemView)
