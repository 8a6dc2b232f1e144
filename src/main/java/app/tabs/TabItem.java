package app.tabs;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayout.TabView;

/**
 * Describes a tab of a {@link TabLayout}: its text, icon, content description and views.
 */
public final class TabItem {
    public CharSequence contentDescription;
    public int customLayoutResId;
    /**
     * The custom view used for this tab.
     */
    public View customView;
    /**
     * The icon used for this tab.
     */
    public Drawable icon;
    /**
     * These fields have no defaults: position starts at 0, and parent and view stay null until
     * assigned.
     */
    public int position;
    public TabLayout parent;
    public TabView view;

    /**
     * The text of this tab.
     */
    public CharSequence text;
}
