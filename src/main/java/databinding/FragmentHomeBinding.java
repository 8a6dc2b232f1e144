/*
 * Holds the home screen's views exactly as the constructor receives them. Nothing here inflates or
 * checks them, so a null passed in stays null in its public field.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Over layout/fragment_home; HomeFragment looks the views up and passes them in.
 */
public final class FragmentHomeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    public FragmentHomeBinding(ConstraintLayout rootView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * The return type is narrowed from View to ConstraintLayout, which the ViewBinding interface
     * allows as a covariant return.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
