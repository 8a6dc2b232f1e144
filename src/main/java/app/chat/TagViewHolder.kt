package app.chat

import android.view.View
import recycler.BaseViewHolder

/** A reply line (layout _list_item_tag) of the simulated chat, MultiTypeAdapter mode 3. */
class TagViewHolder(itemView: View) : BaseViewHolder(itemView)
