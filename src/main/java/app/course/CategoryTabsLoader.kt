package app.course

import app.observer.TabDataObserver
import app.tabs.TabLayoutMediator
import app.tabs.TabLayoutPageChangeListener
import com.bumptech.glide.load.data.CourseCategoryRsp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainTabsFragment.loadTabs() {
    // resolve the lazily created view model before fetching the categories
    viewModel
    // Runs on the IO dispatcher; the cast below throws ClassCastException if the response is not a
    // CourseCategoryRsp.
    val response = withContext(Dispatchers.IO) { CourseCategoryFetch()() }
    val categories = (response as CourseCategoryRsp).category

    // The adapter has to be set before the mediator is wired, otherwise the null check below
    // throws IllegalStateException.
    viewPager.adapter = CategoryPagerAdapter(this, categories)

    val tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager, CategoryTabTitles(categories))
    // check preconditions for the attach()-method
    if (tabLayoutMediator.attached) {
        throw IllegalStateException("TabLayoutMediator is already attached")
    }
    val adapter = viewPager.adapter
    tabLayoutMediator.adapter = adapter
    if (adapter == null) {
        throw IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter")
    }
    // Set only after both checks pass; a failed check leaves the mediator unattached.
    tabLayoutMediator.attached = true

    // Add our custom OnPageChangeCallback to the ViewPager
    viewPager.registerOnPageChangeCallback(TabLayoutPageChangeListener(tabLayout))

    // Now we'll add a tab selected listener to set ViewPager's current item
    tabLayout.addOnTabSelectedListener(TabSelectionHandler(1, viewPager))

    // Observe the pager adapter so the tabs follow its data changes
    val observer = TabDataObserver(2, tabLayoutMediator)
    tabLayoutMediator.adapter?.registerAdapterDataObserver(observer)

    // Populate the tabs from the pager adapter
    tabLayoutMediator.populateTabs()

    // Move the tab indicator to the pager's current item
    tabLayout.setScrollPosition(viewPager.currentItem, 0f, true, true)
}
