/*
 * Wraps the single title TextView of a simple row; the root layout argument is not kept.
 */
package ui.bindings;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SimpleItemBinding {
    public final TextView titleView;

    public SimpleItemBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.titleView = textView;
    }
}
