package app.chat

import android.view.View
import recycler.BaseViewHolder

/** A user line (layout _list_item_search) of the simulated chat, MultiTypeAdapter mode 3. */
class SearchViewHolder(itemView: View) : BaseViewHolder(itemView)
