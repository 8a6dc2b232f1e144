/*
 * Wraps a root and its preview text view that the caller has already found, and does no lookup of
 * its own. Nothing here checks that the two views come from the same layout.
 */
package binding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Over layout/fragment_dashboard_preview; DashboardFragment looks the view up and passes it in.
 */
public final class FragmentDashboardPreviewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView textDashboardPreview;

    public FragmentDashboardPreviewBinding(ConstraintLayout rootView, TextView textDashboardPreview) {
        this.rootView = rootView;
        this.textDashboardPreview = textDashboardPreview;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
