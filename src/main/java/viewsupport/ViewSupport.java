/*
 * Static holder only: the private constructor blocks instances, and the map is shared
 * process-wide.
 */
package viewsupport;

import android.view.View;

import java.util.WeakHashMap;

/** View helpers' shared state: the views with a pending animation (BottomSheetSettleTask reads it). */
public final class ViewSupport {
    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();

    private ViewSupport() {
    }
}
