/*
 * Holds references to the views of a switch-style item row for either of two layouts. Views that
 * have the same type in both layouts are typed as TextView or ConstraintLayout. The rest are plain
 * View, so callers need an instanceof check and a cast before using type-specific methods such as
 * those of CountdownView or LabeledSwitch. Each constructor sets all sixteen final fields, and
 * neither keeps the root.
 */
package ui.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import cn.iwgang.countdownview.CountdownView;

import com.base.view.GlideImageView;
import com.github.angads25.toggle.widget.LabeledSwitch;

// Shared by two layouts whose views differ in type, hence the two constructors.
public final class SwitchItemBinding {
    public final View iconView;
    public final View imageView;
    public final View containerView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout headerLayout;
    /**
     * Holds a CountdownView from the first constructor but a ConstraintLayout from the second.
     */
    public final View countdownView;
    /**
     * Holds a Group from the first constructor and a GlideImageView from the second. A Group only
     * controls the visibility of the views it references and draws nothing itself.
     */
    public final View footerView;
    public final View extraView;
    public final TextView labelView;
    public final TextView valueView;
    public final TextView hintView;
    public final TextView descriptionView;
    /**
     * Holds a TextView from the first constructor and a ConstraintLayout from the second, as
     * noteView does, so calling setText needs a type check and a cast.
     */
    public final View statusView;
    public final View noteView;

    /**
     * The leading ImageView parameter tells this overload apart from the other one, whose second
     * parameter is a TextView.
     */
    public SwitchItemBinding(ConstraintLayout root, ImageView iconView, ImageView imageView, FrameLayout containerView, TextView titleView, TextView subtitleView, ConstraintLayout contentLayout, ConstraintLayout headerLayout, CountdownView countdownView, Group group, LinearLayout extraLayout, TextView labelView, TextView valueView, TextView hintView, TextView descriptionView, TextView statusView, TextView noteView) {
        this.iconView = iconView;
        this.imageView = imageView;
        this.containerView = containerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.countdownView = countdownView;
        this.footerView = group;
        this.extraView = extraLayout;
        this.labelView = labelView;
        this.valueView = valueView;
        this.hintView = hintView;
        this.descriptionView = descriptionView;
        this.statusView = statusView;
        this.noteView = noteView;
    }

    /**
     * In this mapping the statusLayout, noteLayout and countdownLayout arguments go to statusView,
     * noteView and countdownView, and the LabeledSwitch goes to extraView.
     */
    public SwitchItemBinding(ConstraintLayout root, TextView titleView, View iconView, View imageView, View containerView, ConstraintLayout contentLayout, ConstraintLayout headerLayout, ConstraintLayout statusLayout, ConstraintLayout noteLayout, ConstraintLayout countdownLayout, GlideImageView footerView, LabeledSwitch extraView, TextView subtitleView, TextView labelView, TextView valueView, TextView hintView, TextView descriptionView) {
        this.titleView = titleView;
        this.iconView = iconView;
        this.imageView = imageView;
        this.containerView = containerView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.statusView = statusLayout;
        this.noteView = noteLayout;
        this.countdownView = countdownLayout;
        this.footerView = footerView;
        this.extraView = extraView;
        this.subtitleView = subtitleView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.hintView = hintView;
        this.descriptionView = descriptionView;
    }
}
