package app.vip

import android.view.View
import recycler.BaseViewHolder

/** A purchase-record row (layout _list_item_purchase) of MultiTypeAdapter mode 1. */
class PurchaseViewHolder(itemView: View) : BaseViewHolder(itemView)
