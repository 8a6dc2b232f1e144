package app.course

import recycler.BaseAdapter
import recycler.BaseViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import app.player.CourseItemBinding
import app.network.util.ViewBinder.setOnClick
import com.taldatra.lianyu.R
import com.base.view.GlideImageView
import com.bumptech.glide.load.data.CourseDetail
import strings.StringTable

/**
 * RecyclerView adapter for [CourseDetail] items.
 *
 * @constructor Creates the adapter; [loadMoreAction] runs when the last item of a full page is bound
 */
internal class CourseDetailAdapter(
    val courses: ArrayList<CourseDetail>,
    private val loadMoreAction: () -> Any?,
) :
    BaseAdapter() {

    /** Takes its own copy of [items]: the list fetch, search and paging append to. */
    constructor(items: List<CourseDetail>, loadMoreAction: () -> Any?) : this(ArrayList(items), loadMoreAction)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            CourseItemBinding.bind((inflater.inflate(R.layout.course_item, parent, false)))
        return CourseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // This cast always succeeds because onCreateViewHolder only creates CourseViewHolder
        // instances.
        val itemHolder = holder as CourseViewHolder

        val course = courses[position]
        itemHolder.title.text = course.title
        itemHolder.cateName.text = course.cate_name
        GlideImageView.loadImage(itemHolder.icon, course.icon_url)
        itemHolder.hot.text = StringTable.decode(-3656668298650421629L) + course.hot

        setOnClick(itemHolder.itemView) { view ->
            // Case 0 opens the course page for this row.
            ViewClickHandler(0, itemHolder, course)(view)
        }

        // More data is requested only when the last row is bound and the list holds at least 10
        // items; a shorter list never triggers a load, and rebinding the last row calls it again.
        if (position == itemCount - 1 && courses.size >= 10) {
            loadMoreAction()
        }
    }

    override fun getItemCount() = courses.size
}
