/*
 * Holds direct references to the views of a checkable item row, so callers reach each one without
 * repeated lookups. The constructor copies each view argument into the final field of the same
 * name. The root layout it receives is kept in no field, so the binding cannot hand the row itself
 * back.
 */
package ui.bindings;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CheckableItemBinding {
    public final ImageView iconView;
    public final TextView headerView;
    public final TextView labelView;
    public final TextView hintView;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout footerLayout;
    /**
     * The only field whose type implements Checkable, so it is the one view here that can carry a
     * checked state.
     */
    public final CheckedTextView checkView;
    public final ImageView arrowView;
    public final TextView detailView;
    public final TextView noteView;
    public final TextView summaryView;
    public final TextView captionView;
    public final TextView extraView;
    public final TextView tagView;
    public final TextView footerView;
    public final TextView statusView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;
    public final TextView countView;
    public final TextView timeView;
    public final TextView dateView;

    /**
     * Arguments are stored as given with no null checks, so a missing view shows up only when a
     * caller dereferences that field. All fields are final, so the set of views is fixed for the
     * life of the binding.
     */
    public CheckableItemBinding(ConstraintLayout root, ImageView iconView, TextView headerView, TextView labelView, TextView hintView, ConstraintLayout contentLayout, ConstraintLayout headerLayout, ConstraintLayout footerLayout, CheckedTextView checkView, ImageView arrowView, TextView detailView, TextView noteView, TextView summaryView, TextView captionView, TextView extraView, TextView tagView, TextView footerView, TextView statusView, TextView titleView, TextView subtitleView, TextView valueView, TextView countView, TextView timeView, TextView dateView) {
        this.iconView = iconView;
        this.headerView = headerView;
        this.labelView = labelView;
        this.hintView = hintView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.checkView = checkView;
        this.arrowView = arrowView;
        this.detailView = detailView;
        this.noteView = noteView;
        this.summaryView = summaryView;
        this.captionView = captionView;
        this.extraView = extraView;
        this.tagView = tagView;
        this.footerView = footerView;
        this.statusView = statusView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.countView = countView;
        this.timeView = timeView;
        this.dateView = dateView;
    }
}
