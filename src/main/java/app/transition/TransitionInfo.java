package app.transition;

import android.view.View;

/**
 * Plain mutable holder; every field stays null until assigned.
 */
public final class TransitionInfo {

    public View view;
    public String tag;
    public TransitionValues transitionValues;
    public VipStatus sceneRoot;
    public Transition transition;
}
