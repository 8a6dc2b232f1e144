/*
 * Once added as a listener on a transition, removes that transition from the running list kept for
 * this scene's root view when it ends, then unregisters itself from that transition.
 */
package app.transition;

import android.view.ViewGroup;

import java.util.ArrayList;

public final class RunningTransitionRemover extends TransitionListenerAdapter {
    public final Scene scene;
    public final TransitionState.RunningTransitionMap runningTransitions;

    public RunningTransitionRemover(Scene scene, TransitionState.RunningTransitionMap runningTransitions) {
        this.scene = scene;
        this.runningTransitions = runningTransitions;
    }

    @Override
    public final void onTransitionEnd(final Transition transition) {
        final ViewGroup group = this.scene.sceneRoot;
        ((ArrayList<Transition>) this.runningTransitions.get(group)).remove(transition);
        transition.removeListener(this);
    }
}
