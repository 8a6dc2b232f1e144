/*
 * Binds R.layout.main. inflate inflates the layout, adds it to the parent if asked, and passes the
 * root to bind. bind looks up five child views by id and wraps them with the root. The private
 * constructor leaves bind as the only way to build one. A missing id fails at once in find with a
 * NullPointerException that names the resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.taldatra.lianyu.R;

/**
 * The tab with index 1 shows the custom view layout/main_tab_icon, which holds R.id.tab_icon_default and R.id.tab_icon_select.
 */
public final class MainBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final FrameLayout container;
    public final ImageView firstImage;
    public final ConstraintLayout panel;
    public final ImageView secondImage;
    public final TabLayout tabLayout;

    private MainBinding(ConstraintLayout rootView, FrameLayout container, ImageView firstImage, ConstraintLayout panel, ImageView secondImage, TabLayout tabLayout) {
        this.rootView = rootView;
        this.container = container;
        this.firstImage = firstImage;
        this.panel = panel;
        this.secondImage = secondImage;
        this.tabLayout = tabLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view by hand makes inflate return the
        // layout's own root, not the parent, so bind can cast it to ConstraintLayout.
        View root = inflater.inflate(R.layout.main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainBinding bind(View rootView) {
        // Each cast assumes the view under that id has exactly that type. A mismatch throws
        // ClassCastException, not the NullPointerException from find.
        return new MainBinding((ConstraintLayout) rootView,
                (FrameLayout) find(rootView, R.id.container),
                (ImageView) find(rootView, R.id.first_image),
                (ConstraintLayout) find(rootView, R.id.panel),
                (ImageView) find(rootView, R.id.second_image),
                (TabLayout) find(rootView, R.id.tab_layout));
    }

    private static View find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
