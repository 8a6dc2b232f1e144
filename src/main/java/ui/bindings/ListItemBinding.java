/*
 * Holds the icon, the title and the nested RecyclerView of a list row; the root layout parameter
 * is kept in no field.
 */
package ui.bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListItemBinding {
    public final ImageView iconView;
    public final TextView titleView;
    public final RecyclerView recyclerView;

    public ListItemBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, RecyclerView recyclerView) {
        this.iconView = imageView;
        this.titleView = textView;
        this.recyclerView = recyclerView;
    }

    /**
     * Differs from the first constructor only in argument order, which the compiler uses to pick
     * the overload; both fill the same three fields.
     */
    public ListItemBinding(ConstraintLayout constraintLayout, ImageView imageView, RecyclerView recyclerView, TextView textView) {
        this.iconView = imageView;
        this.recyclerView = recyclerView;
        this.titleView = textView;
    }
}
