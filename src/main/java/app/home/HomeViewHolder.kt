package app.home

import android.view.View
import recycler.BaseViewHolder

/** Holder for a Home list row (header or feature article). */
class HomeViewHolder(itemView: View) : BaseViewHolder(itemView)
