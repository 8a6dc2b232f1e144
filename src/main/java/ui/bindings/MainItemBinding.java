package ui.bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class MainItemBinding {
    public final ImageView arrowView;
    public final ImageView badgeView;
    public final TextView countView;
    public final TextView descriptionView;
    public final ImageView iconView;
    public final TextView labelView;
    public final TextView nameView;
    public final ViewPager2 pager;
    public final TextView subtitleView;
    public final TextView timeView;
    public final ImageView thumbView;
    public final TextView titleView;
    public final ConstraintLayout root;
    public final TextView valueView;

    /**
     * The constructor only stores what it is given, with no lookup or null checks. Argument order
     * differs from field order, so match arguments by position. Swapping two same-typed TextView
     * or ImageView arguments still compiles but binds the wrong views.
     */
    public MainItemBinding(ConstraintLayout root, TextView titleView, TextView subtitleView, TextView valueView, TextView countView, ImageView iconView, TextView labelView, ImageView thumbView, ImageView badgeView, ImageView arrowView, TextView timeView, TextView nameView, TextView descriptionView, ViewPager2 pager) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.countView = countView;
        this.iconView = iconView;
        this.labelView = labelView;
        this.thumbView = thumbView;
        this.badgeView = badgeView;
        this.arrowView = arrowView;
        this.timeView = timeView;
        this.nameView = nameView;
        this.descriptionView = descriptionView;
        this.pager = pager;
    }
}
