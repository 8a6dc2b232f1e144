/*
 * Holds the tab screen's views as the caller hands them in: a root, an inner ConstraintLayout, a
 * TabLayout and a ViewPager2. Nothing here links the tabs to the pager, and getRoot returns
 * rootView, not layout.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Over layout/main_tabs; MainTabsFragment looks the views up and passes them in.
 */
public final class MainTabsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout layout;
    public final TabLayout tabs;
    public final ViewPager2 pager;

    public MainTabsBinding(ConstraintLayout rootView, ConstraintLayout layout, TabLayout tabs, ViewPager2 pager) {
        this.rootView = rootView;
        this.layout = layout;
        this.tabs = tabs;
        this.pager = pager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
