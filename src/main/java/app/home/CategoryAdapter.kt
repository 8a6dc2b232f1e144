/*
 * Renders each category as a row showing its name and, on tap, opens a chat detail view for it.
 * Rows come from one layout; binding reads the category at the row's position and passes its chat
 * id, name and the adapter's source value along.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.load.data.HomeCategoryDetail
import com.taldatra.lianyu.R
import app.core.OaidProvider
import recycler.BaseAdapter
import recycler.BaseViewHolder
import app.network.util.bindClick

class CategoryAdapter (
    private val source: Int,
    private val categories: List<HomeCategoryDetail>,
) : BaseAdapter(){
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder = CategoryItemViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.home_category_item, parent, false)
    )

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
    ) {
        // Holders always come from onCreateViewHolder above, so this cast holds.
        val itemView = (holder as CategoryItemViewHolder).itemView
        val current = categories[position]
        itemView.findViewById<TextView>(R.id.home_category_item_title).text =
            current.cate_name
        // The click handler captures this row's category, so each tap uses that row's chat id.
        itemView.bindClick {
            OaidProvider.startChatDetail(
                it.context,
                current.chatid,
                current.cate_name,
                source
            )
        }
    }

    override fun getItemCount(): Int = categories.size
}
