/*
 * Supplies a ViewPager2 with one course-list page per category, passing each category's id as the
 * fragment's argument.
 */
package app.course

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.load.data.CourseCategory
import com.taldatra.lianyu.ui.course.CourseListFragment
import strings.StringTable

/** The Course tab's pages: one CourseListFragment per category, given the category id. */
class CategoryPagerAdapter(fragment: Fragment, private val categories: List<CourseCategory>) :
    FragmentStateAdapter(fragment) {

    /**
     * The page count follows the category list, so an empty list shows no pages.
     */
    override fun getItemCount() = categories.size

    // The argument key is the one CourseListFragment.onCreate reads its currentIndex under.
    override fun createFragment(position: Int): Fragment = CourseListFragment().apply {
        arguments = bundleOf(StringTable.decode(-3656667379527420285L) to categories[position].id)
    }
}
