/*
 * A grid adapter for home categories. Each row inflates the category layout, loads the item's icon
 * with Glide, shows the item's name and binds a click action that carries the item, the source
 * type and a fixed 1. A trailing "more" row with a fixed icon and label and an empty click action
 * appears only while hasMore is true.
 */
package app.chat

import android.view.LayoutInflater
import com.taldatra.lianyu.R
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.home.CategoryClickAction
import app.network.util.ViewBinder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.data.HomeCategoryDetail
import recycler.BaseAdapter
import recycler.BaseViewHolder
import app.home.HomeCategoryViewHolder
import strings.StringTable

/**
 * sourceType is passed unchanged into the click action of every item.
 */
class HomeCategoryGridAdapter(private val sourceType:Int,private val items: List<HomeCategoryDetail>) : BaseAdapter() {

    /**
     * While false, the row count equals items.size and the trailing extra row is never bound.
     */
    private val hasMore = false // 是否有更多数据
    /**
     * The layout is inflated with attachToRoot false, because RecyclerView attaches the row view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.category_item, parent, false)
        return HomeCategoryViewHolder(view)
    }
    override fun getItemCount():Int{
        // With hasMore, one extra row follows the items: 5 items give 6 rows.
        return if (hasMore) items.size + 1 else items.size
    }
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Safe only because onCreateViewHolder always returns this holder type.
        val view = (holder as HomeCategoryViewHolder).itemView
        // The extra row sits at index items.size, past the last item, so it is checked before
        // indexing items.
        if (hasMore && position == items.size) {
            // 列表末尾的额外项
            view.findViewById<ImageView>(R.id.iv_category_icon).setImageResource(R.drawable.ic_category_more)
            view.findViewById<TextView>(R.id.tv_category_name).text =
                StringTable.decode(-3656681690358450557L)
            // 设置点击事件
            ViewBinder.bind(view) { }
        } else {
            // 展示正常项
            val data = items[position]
            // Every bind binds the click again, so a recycled row always carries the action of its
            // current item.
            val iconView = view.findViewById<ImageView>(R.id.iv_category_icon)
            // Glide clears any earlier request on this recycled view before loading the new icon.
            Glide.with(iconView).load(data.iconUrl()).into(iconView)
            view.findViewById<TextView>(R.id.tv_category_name).text = data.cate_name
            // 设置点击事件
            ViewBinder.bind(view, CategoryClickAction(data, sourceType, 1))
        }
    }

}
