package recycler

import androidx.recyclerview.widget.RecyclerView

/** Base for the app's RecyclerView adapters, whose holders are [BaseViewHolder]s. */
abstract class BaseAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    /** Redraws every row (`notifyDataSetChanged`). */
    fun refresh() = notifyDataSetChanged()
}
