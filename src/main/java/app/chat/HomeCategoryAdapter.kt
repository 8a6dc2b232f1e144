/*
 * Feeds a RecyclerView with one header row followed by one card per primary category.
 * getItemViewType marks position 0 as type 0, and onCreateViewHolder uses that type to pick the
 * top or nested layout. The header holds a four-column grid of up to four items, a clickable
 * search bar and a row of hot-search tags. Each category card gets a title, a background and icon
 * taken in turn from three slots, and a Flow of sub-category tags. Bind builds these child views
 * afresh each time and first removes the ones left by an earlier bind. The four lists are fixed at
 * construction.
 */
package app.chat

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import recycler.BaseAdapter
import recycler.BaseViewHolder
import app.course.ViewClickHandler
import app.home.HomeCategoryViewHolder
import strings.StringTable
import app.network.util.bindClick
import app.network.util.ViewBinder.dp
import com.taldatra.lianyu.R
import com.bumptech.glide.load.data.HomeCategoryDetail
import com.bumptech.glide.load.data.HotSearchItem
import com.bumptech.glide.load.data.PrimaryCategoryDetail
import com.bumptech.glide.load.data.SubCategoryDetail

class HomeCategoryAdapter(
    val gridItems: List<Any>,
    val categories: List<Any>,
    val sourceType: Int,
    val hotSearchItems: List<Any>
) : BaseAdapter() {
    companion object {
        init {
            StringTable.lookup(-3656676682426583421L)
        }
    }

    /**
     * Card backgrounds, used in turn by category position; see the modulo in onBindViewHolder.
     */
    val childBackgroundRes = intArrayOf(
        
        
        R.drawable.xiaoqu_bg,
        R.drawable.dijiao_bg,
        R.drawable.pinglei_bg
    )

    /**
     * Card icons, indexed exactly like childBackgroundRes so a card's icon and background always
     * come from the same slot.
     */
    val categoryIconRes = intArrayOf(
        
        
        R.drawable.xiaoqu_icon,
        R.drawable.dijiao_icon,
        R.drawable.pinglei_icon
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Type 0 (the header) inflates the top layout, and any other type inflates the nested
        // category layout, both held by the same holder class.
        val holder = if (viewType == 0) {
            HomeCategoryViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_home_category_top,
                    parent,
                    false
                )
            )
        } else {
            HomeCategoryViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_home_category_nested,
                    parent,
                    false
                )
            )
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        var sub = holder.itemView
        // Position 0 is the header (grid and hot searches); the rest are one category each.
        if (position == 0) {
            var gridView: RecyclerView = sub.findViewById<RecyclerView>(R.id.rv_inner)
            // Four columns, so the at-most-four cells below fit in a single row.
            gridView.layoutManager = GridLayoutManager(sub.context, 4)
            var gridList = gridItems
            // Only the first four grid items are shown: with 7 items, subList(0, 4) passes items 0
            // to 3, and with 3 items all three pass. The List cast is unchecked, so a wrong
            // element type fails only when the grid adapter reads it.
            if (gridList.size > 4) {
                gridView.adapter =
                    HomeCategoryGridAdapter(sourceType, gridList.subList(0, 4) as List<HomeCategoryDetail>)
            } else {
                gridView.adapter = HomeCategoryGridAdapter(sourceType, gridList as List<HomeCategoryDetail>)
            }

            // The !! throws if the header layout lacks this view.
            var searchBar: ViewGroup = sub.findViewById<ViewGroup>(R.id.ll_sy)!!
            searchBar.bindClick(ViewClickAction.SEARCH_ACTION)

            var hotSearchTags: LinearLayout = sub.findViewById<LinearLayout>(R.id.ll_last_sy)
            // Clears tags from a previous bind; without this, a recycled header would show each
            // hot search again.
            hotSearchTags.removeAllViews()

            // Adds one 25dp-high tag per hot search in list order, each with a 12dp right margin.
            // An empty list leaves the row blank.
            for (data in hotSearchItems as List<HotSearchItem>) {
                val context = sub.context
                val tagView = TextView(context).apply {
                    id = View.generateViewId()
                    text = data.hotsearchword
                    textSize = 12f
                    setTextColor(context.getColor(R.color.lz_primarydark))
                    gravity = Gravity.CENTER
                    setPadding(dp(10), dp(4), dp(10), dp(4))
                    background =
                        ContextCompat.getDrawable(context, R.drawable.tv_purple1_15_shape)
                    bindClick(ViewClickHandler(10, context, data))

                }
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    dp(25)
                ).apply {
                    setMargins(0, 0, dp(12), 0)
                }

                hotSearchTags.addView(tagView, layoutParams)

            }


        } else {
            var title: TextView = sub.findViewById<TextView>(R.id.tv_title)
            // Positions are shifted by one for the header, so position 1 shows categories[0].
            var category = categories[position - 1] as PrimaryCategoryDetail
            title.setText(category.cate_name)

            var bgView: View = sub.findViewById<View>(R.id.v_bg)
            // Position 1 uses slot 0 and position 3 uses slot 2. Position 4 wraps back to slot 0.
            bgView.setBackgroundResource(childBackgroundRes[(position - 1) % 3])

            var iconView: View = sub.findViewById<View>(R.id.iv_icon)
            iconView.setBackgroundResource(categoryIconRes[(position - 1) % 3])

            val clRoot: ConstraintLayout = sub.findViewById(R.id.cl_root)

            val flow: Flow = clRoot.findViewById(R.id.flow)
            // Tags from an earlier bind of this recycled row are removed first.
            for (oldId in flow.referencedIds) clRoot.removeView(clRoot.findViewById(oldId))

            // Sized to the child count; each slot gets the id of the tag added in the same
            // iteration, so every slot is filled.
            var referencedIds = IntArray(category.children.size)


            var index = 0
            for (subCategory in category.children) {
                var subDetail = subCategory as SubCategoryDetail
                val context = sub.context
                val tagView = TextView(context).apply {
                    id = View.generateViewId()
                    text = subDetail.cate_name
                    textSize = 14f
                    setTextColor(context.getColor(R.color.lz_primarydark))
                    gravity = Gravity.CENTER
                    background =
                        ContextCompat.getDrawable(context, R.drawable.tv_purple1_15_shape)
                    bindClick(ChatClickAction(sourceType, 1, subDetail))
                }
                // Each tag is a fixed 88 by 40 dp child of the root; the Flow places it rather
                // than these params.
                clRoot.addView(
                    tagView,
                    ConstraintLayout.LayoutParams(dp(88), dp(40))
                )
                referencedIds[index] = tagView.id
                index++
            }
            // Giving the new ids to the Flow makes it lay out exactly this bind's tags. The next
            // bind reads this array to find the tags to remove.
            flow.referencedIds = referencedIds
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the first row is the header; this value selects the layout in onCreateViewHolder.
        return if (position == 0) 0 else 1
    }

    override fun getItemCount(): Int {
        // One extra row for the header, so the header still shows when the category list is empty.
        return categories.size + 1
    }
}
