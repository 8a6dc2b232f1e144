package app.home

import app.api.UserSession
import recycler.BaseAdapter
import recycler.BaseViewHolder
import app.course.ClickActionHandler
import app.course.ItemSpacingDecoration
import app.network.util.ViewBinder
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.data.FeatureArticleDetail
import com.bumptech.glide.load.data.HuashuSceneRsp
import com.bumptech.glide.load.data.MessageRsp
import com.taldatra.lianyu.R

class HomeAdapter(
    private val features: ArrayList<FeatureArticleDetail>,
    private val count: Int,
    private val scenes: HuashuSceneRsp,
    private val messages: MessageRsp?
): BaseAdapter() {

    val onLoaded: () -> Unit = {}

    // Position 0 is the header, every other position is a feature article.
    override fun getItemViewType(position: Int): Int = if (position == 0) 0 else 1

    /**
     * One extra slot for the header, so an empty features list still yields a single item.
     */
    override fun getItemCount() = features.size + 1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder = when (viewType) {
        0 -> LayoutInflater.from(parent.context).inflate(R.layout.fragment_home_primary, parent, false).apply {
            findViewById<RecyclerView>(R.id.fragment_primary_rv_category).apply {
                // Added here rather than in onBindViewHolder, because each addItemDecoration call
                // stacks another decoration and the header can be bound many times.
                addItemDecoration(ItemSpacingDecoration(1))
            }
        }.run { HomeViewHolder(this) }
        else -> LayoutInflater.from(parent.context).inflate(R.layout.fragment_home_item, parent, false).run { HomeViewHolder(this) }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        val itemView = viewHolder.itemView
        when (position) {
            0 -> {
                itemView.findViewById<RecyclerView>(R.id.fragment_primary_rv_category).apply {
                    // A new layout manager and CategoryAdapter are attached on every bind of the
                    // header, so the category list is rebuilt from count and scenes each time.
                    layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                    adapter = CategoryAdapter(count, scenes.scenes)
                }
                itemView.findViewById<View>(R.id.cia_primary_cl_product).run { ViewBinder.bindClick(this, NavigationClickHandler.GENERATE_PRIMARY) }
                itemView.findViewById<View>(R.id.cia_primary_container_deep).run { ViewBinder.bindClick(this, NavigationClickHandler.GENERATE_SECONDARY) }
                itemView.findViewById<View>(R.id.fragment_primary_cl_speed).run { ViewBinder.bindClick(this, NavigationClickHandler.GENERATE_TERTIARY) }
                itemView.findViewById<View>(R.id.fragment_primary_cl_paint).run { ViewBinder.bindClick(this, NavigationClickHandler.SEARCH_CHAT) }
                // count is formatted into the popular_generation string resource.
                itemView.findViewById<TextView>(R.id.fragment_primary_tv_popular).text = itemView.context.getString(R.string.popular_generation, count)
                itemView.findViewById<ViewGroup>(R.id.cia_primary_tv_text).run { ViewBinder.bindClick(this, NavigationClickHandler.HUA_SHU) }
                itemView.findViewById<ImageView>(R.id.fragment_primary_btn_paste).run { ViewBinder.bindClick(this, NavigationClickHandler.SIMULATE_CHAT) }
                itemView.findViewById<View>(R.id.cia_primary_cl_keyboard).run { ViewBinder.bindClick(this, NavigationClickHandler.KEYBOARD_GUIDE) }
                itemView.findViewById<View>(R.id.cia_primary_cl_infinite).run { ViewBinder.bindClick(this, NavigationClickHandler.HUA_SHU_ALT) }

                // Message button and unread badge are only shown when there are messages
                messages?.run {
                    if (this.messages.isNotEmpty()) {
                        itemView.findViewById<ImageView>(R.id.fragment_primary_btn_message).run {
                            ViewBinder.bindClick(this, NavigationClickHandler.MESSAGE)
                            visibility = View.VISIBLE
                        }
                        // Counts unread messages. With 3 unread the badge reads "3". With 0 it is
                        // hidden, though its text is still set.
                        this.messages.count { !it.isRead() }.apply {
                            itemView.findViewById<TextView>(R.id.fragment_primary_tv_dot).run {
                                text = this@apply.toString()
                                visibility = if (this@apply > 0) View.VISIBLE else View.GONE
                            }
                        }
                    }
                }

                itemView.findViewById<ImageView>(R.id.fragment_primary_main_logo).apply {
                    // Only user type 2 gets the VIP logo. Every other value falls back to the
                    // default logo.
                    when (UserSession.getUserType()) {
                        2 -> setImageResource(R.drawable.ic_home_logo_vip)
                        else -> setImageResource(R.drawable.ic_huashu_logo_rect)
                    }
                    run { ViewBinder.bindClick(this, NavigationClickHandler.MAIN_TAB) }
                }
            }
            else -> {
                itemView.findViewById<ImageView>(R.id.item_iv_icon).run {
                    // Positions are shifted by one for the header, so position 1 shows features[0]
                    // and position N shows features[N - 1].
                    Glide.with(this).load(features[position - 1].iconUrl()).into(this)
                }
                itemView.findViewById<TextView>(R.id.item_tv_title).run {
                    text = features[position - 1].title
                }
                itemView.findViewById<TextView>(R.id.item_tv_hot_num).run {
                    text = features[position - 1].hot
                }
                itemView.run { ViewBinder.bindClick(this, ClickActionHandler(1, features[position - 1])) }
                if (position == features.size) onLoaded()
            }
        }
    }
}
