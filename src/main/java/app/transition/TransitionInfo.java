/*
 * Mutable record bundling a view with its tag, captured values, root state and transition.
 */
package app.transition;

import android.view.View;

public final class TransitionInfo {

    public View view;
    public String tag;
    public TransitionValues transitionValues;
    public SceneRootState sceneRoot;
    public Transition transition;
}
