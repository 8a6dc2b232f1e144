/*
 * Extends Material's bottom-sheet behavior so other sheet classes can read its settings from
 * public fields. Each overridden setter calls super and then records the value it was given. The
 * object also holds state those classes share: registered callbacks, an optional removal callback
 * and a drag helper. from() casts a view's attached behavior to this class, and setStateInternal
 * routes a state through setState.
 */
package com.base.view.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

/**
 * The app's bottom-sheet behavior: Material's BottomSheetBehavior with the fields and calls that
 * the sheet classes in app.bottomsheet use.
 */
public class CompatibleBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    /** Callbacks the sheet container registers (PageCallbackHolder). */
    public final ArrayList<Object> callbacks = new ArrayList<>();
    /** The callback that removes a hidden sheet; while null the container removes it itself. */
    public Object callback;
    /** The values last set through this class's setters (read by BottomSheetSavedState). */
    public int peekHeight;
    /**
     * No setter here writes maxHeight, so it stays zero until a caller assigns it.
     */
    public int maxHeight;
    public boolean hideable;
    public boolean skipCollapsed;
    /**
     * Starts true, like the behavior's own default.
     */
    public boolean fitToContents = true;
    /** Drag helper for BottomSheetSettleTask; null while no drag has been set up. */
    public ViewDragHelper viewDragHelper;

    public CompatibleBottomSheetBehavior() {
        super();
    }

    public CompatibleBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The behavior of [view]'s layout params; the layout must name this class. */
    @SuppressWarnings("unchecked")
    public static <V extends View> CompatibleBottomSheetBehavior<V> from(V view) {
        // BottomSheetBehavior.from throws IllegalArgumentException when the view has no
        // bottom-sheet behavior. The unchecked cast then throws ClassCastException when that
        // behavior is not this class.
        return (CompatibleBottomSheetBehavior<V>) BottomSheetBehavior.from(view);
    }

    @Override
    public void setPeekHeight(int peekHeight) {
        // Super runs first, so if it throws, the recorded value is left unchanged. Every setter
        // below keeps the same order.
        super.setPeekHeight(peekHeight);
        this.peekHeight = peekHeight;
    }

    @Override
    public void setHideable(boolean hideable) {
        super.setHideable(hideable);
        this.hideable = hideable;
    }

    @Override
    public void setSkipCollapsed(boolean skipCollapsed) {
        super.setSkipCollapsed(skipCollapsed);
        this.skipCollapsed = skipCollapsed;
    }

    @Override
    public void setFitToContents(boolean fitToContents) {
        super.setFitToContents(fitToContents);
        this.fitToContents = fitToContents;
    }

    /** Applies a settled state. */
    public void setStateInternal(int state) {
        setState(state);
    }

    /** Nothing further to refresh: Material's setHideable already updates its accessibility actions. */
    public void updateHideable() {
    }
}
