package app.tabs;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;

import androidx.viewpager2.widget.ViewPager2;

import app.course.CategoryTabTitles;
import com.bumptech.glide.load.data.CourseCategory;
import com.google.android.material.tabs.TabLayout;

/**
 * Fills a {@link TabLayout} with one tab per course category and keeps the selection in line with a
 * {@link ViewPager2}.
 */
public final class TabLayoutMediator {

    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final CategoryTabTitles invoker;
    public boolean attached;
    public RecyclerView.Adapter adapter;

    /**
     * Creates a TabLayoutMediator associated with the given {@code tabLayout} and {@code viewPager}.
     *
     * @param tabLayout      The TabLayout that should host the tabs
     * @param viewPager      The ViewPager whose current item selects the tab
     * @param invoker        Holds the course categories used as tab titles
     */
    public TabLayoutMediator(
            TabLayout tabLayout,
            ViewPager2 viewPager,
            CategoryTabTitles invoker
    ) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.invoker = invoker;
    }

    /**
     * Adds one tab per adapter item, titled with the matching category name.
     */
    public void populateTabs() {
        tabLayout.removeAllTabs();

        if (adapter != null) {
            final int itemCount = adapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                // Categories are read by adapter position, so the list must hold at least
                // itemCount entries in adapter order.
                String cateName = ((CourseCategory) invoker.categories.get(i)).getCate_name();
                // An existing description is kept, and an empty category name leaves the
                // description unset.
                if (TextUtils.isEmpty(tab.getContentDescription())
                        && !TextUtils.isEmpty(cateName)) {
                    tab.view.setContentDescription(cateName);
                }
                // setText refreshes the tab's view itself.
                tab.setText(cateName);
                // Passing false means adding a tab never selects it; the selection is settled once
                // after the loop.
                tabLayout.addTab(tab, false);
            }

            // Make sure we reflect the currentItem in the Layout
            if (itemCount > 0) {
                final int lastItem = tabLayout.getTabCount() - 1;
                // Clamped to the last tab, e.g. currentItem 7 with 5 tabs selects tab 4.
                final int currItem = Math.min(viewPager.getCurrentItem(), lastItem);
                if (currItem != tabLayout.getSelectedTabPosition()) {
                    tabLayout.selectTab(tabLayout.getTabAt(currItem), true);
                }
            }
        }

    }

}
