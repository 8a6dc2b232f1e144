package app.home

import android.view.View
import recycler.BaseViewHolder

/** Holder for a phrase-library category row or grid cell. */
class HomeCategoryViewHolder(itemView: View) : BaseViewHolder(itemView)
