package app.home

import android.view.View
import recycler.BaseViewHolder

/** Holder for a Home scene tag row. */
class CategoryItemViewHolder(itemView: View) : BaseViewHolder(itemView)
