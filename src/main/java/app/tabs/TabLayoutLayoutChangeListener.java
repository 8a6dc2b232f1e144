package app.tabs;

import android.view.View;

/**
 * The bounds passed in are ignored; only the watched view is handed on, and only while it is
 * visible.
 */
public final class TabLayoutLayoutChangeListener implements View.OnLayoutChangeListener {

    public final TabView tabView;
    public final View view;

    public TabLayoutLayoutChangeListener(TabView tabView, View view) {
        this.tabView = tabView;
        this.view = view;
    }

    @Override
    public void onLayoutChange(
            View v,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom
    ) {
        // only pass the layout change on while the watched view is visible.
        if (view.getVisibility() == View.VISIBLE)
            tabView.onAnchorLayoutChanged(view);
    }

}
