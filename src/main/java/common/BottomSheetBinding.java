/*
 * Wraps views that its caller has already found instead of inflating them: it stores the
 * CoordinatorLayout root and the sheet FrameLayout, each under two field names, and returns the
 * root from getRoot.
 */
package common;

import android.widget.FrameLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Over layout/bottom_sheet_container (0x7f0d0037); BottomSheetContainer looks the views up and passes them in.
 */
public final class BottomSheetBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    /** The root CoordinatorLayout. */
    public final CoordinatorLayout coordinator;
    public final FrameLayout sheet;
    /** The same FrameLayout as sheet (id design_bottom_sheet). */
    public final FrameLayout bottomSheet;

    /**
     * No lookup or null check happens here, so whatever the caller passes is stored as is.
     */
    public BottomSheetBinding(CoordinatorLayout rootView, FrameLayout sheet) {
        this.rootView = rootView;
        this.coordinator = rootView;
        this.sheet = sheet;
        this.bottomSheet = sheet;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
