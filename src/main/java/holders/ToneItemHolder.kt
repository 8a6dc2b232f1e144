package holders

import android.view.View
import recycler.BaseViewHolder

/** Row holder of a single-tone row in the keyboard settings lists (`item_home_reply`). */
class ToneItemHolder(itemView: View) : BaseViewHolder(itemView)
