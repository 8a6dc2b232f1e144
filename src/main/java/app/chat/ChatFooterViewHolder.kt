package app.chat

import android.view.View
import recycler.BaseViewHolder

/** The footer (layout _list_item_chat_footer) that ends a non-VIP chat example in MultiTypeAdapter mode 2. */
class ChatFooterViewHolder(itemView: View) : BaseViewHolder(itemView)
