/*
 * Binds the views of the keyboard_view layout into typed final fields. inflate builds the view
 * tree and hands it to bind, which looks up each view by id and passes them to the constructor.
 * The root layout is kept in a field here as well.
 */
package ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.taldatra.lianyu.R;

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
     * bind relies on this parameter order, so swapping two arguments of the same type would still
     * compile but wire the wrong view to a field.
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

    /** Inflates {@code keyboard_view} with the inflater's context (the input method service). */
    public static MainItemBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root itself is returned, and the
        // layout_ attributes on that root are not applied until it is added to a parent.
        return bind(inflater.inflate(R.layout.keyboard_view, null, false));
    }

    /** Binds the views of an inflated {@code keyboard_view}. */
    public static MainItemBinding bind(View root) {
        // Each id reaches its field by argument position, not by name: kb_clear fills valueView
        // and kb_send fills countView. Each findViewById result is cast to its parameter type, so
        // an id on a view of another type throws ClassCastException, and a missing id leaves the
        // field null. A root that is not a ConstraintLayout fails the cast here.
        return new MainItemBinding((ConstraintLayout) root,
                root.findViewById(R.id.kb_title), root.findViewById(R.id.kb_subtitle),
                root.findViewById(R.id.kb_clear), root.findViewById(R.id.kb_send),
                root.findViewById(R.id.kb_tab_reply), root.findViewById(R.id.kb_tab_tone),
                root.findViewById(R.id.kb_settings), root.findViewById(R.id.kb_tab_badge),
                root.findViewById(R.id.kb_backspace), root.findViewById(R.id.kb_time),
                root.findViewById(R.id.kb_message), root.findViewById(R.id.kb_message_hint),
                root.findViewById(R.id.kb_tones));
    }
}
