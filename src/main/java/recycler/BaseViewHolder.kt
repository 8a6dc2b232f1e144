package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Base for the app's RecyclerView holders: a holder over one item view. */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
