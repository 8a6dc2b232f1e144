package app.tabs;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

/**
 * A {@link ViewPager2.OnPageChangeCallback} which updates a given {@link TabLayout} with
 * the newly selected page when a page is either scrolled or selected.
 */
public final class TabLayoutPageChangeListener extends ViewPager2.OnPageChangeCallback {
    /**
     * Held weakly so this callback, registered on the pager, does not keep the TabLayout alive;
     * every callback checks for null.
     */
    public final WeakReference tabLayoutRef;

    public int previousScrollState;
    public int scrollState;

    /**
     * Creates a new instance for the provided {@link TabLayout}.
     */
    public TabLayoutPageChangeListener(TabLayout tabLayout) {
        tabLayoutRef = new WeakReference(tabLayout);
        previousScrollState = ViewPager2.SCROLL_STATE_IDLE;
        scrollState = ViewPager2.SCROLL_STATE_IDLE;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The previous state is kept because SETTLING means different things after DRAGGING, a
        // user swipe, and after IDLE, a programmatic page change.
        previousScrollState = scrollState;
        scrollState = state;

        // Material 1.4.0's TabLayout keeps no pager scroll state of its own to hand the state to.
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        final TabLayout tabLayout = (TabLayout) tabLayoutRef.get();
        if (tabLayout != null) {
            // Only update the text selection if we're not settling, or we are settling after
            // being dragged
            boolean updateText =
                    scrollState != ViewPager2.SCROLL_STATE_SETTLING
                            || previousScrollState == ViewPager2.SCROLL_STATE_DRAGGING;
            // Update the indicator if we're not settling after being idle.
            boolean updateIndicator =
                    !(scrollState == ViewPager2.SCROLL_STATE_SETTLING
                            && previousScrollState == ViewPager2.SCROLL_STATE_IDLE);
            // Example: IDLE then SETTLING gives updateText false and updateIndicator false, while
            // DRAGGING then SETTLING gives both true.
            tabLayout.setScrollPosition(position, positionOffset, updateText, updateIndicator);
        }
    }

    @Override
    public void onPageSelected(int position) {
        final TabLayout tabLayout = (TabLayout) tabLayoutRef.get();
        // Pages beyond the tab count are ignored, and a tab that is already selected is not
        // selected again.
        if (tabLayout != null
                && tabLayout.getSelectedTabPosition() != position
                && position < tabLayout.getTabCount()) {
            // Select the tab, only updating the indicator if we're idle or settling after
            // being idle.
            boolean updateIndicator =
                    scrollState == ViewPager2.SCROLL_STATE_IDLE
                            || (scrollState == ViewPager2.SCROLL_STATE_SETTLING
                            && previousScrollState == ViewPager2.SCROLL_STATE_IDLE);
            // While dragging, or settling after a drag, the indicator is not moved here, because
            // onPageScrolled already moves it.
            tabLayout.selectTab(tabLayout.getTabAt(position),
                    updateIndicator);
        }
    }

}
