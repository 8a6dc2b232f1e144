package app.transition

import android.view.ViewGroup

/** The transitions that are running. */
object TransitionState {
    /** The running transitions under each scene root. */
    class RunningTransitionMap : HashMap<ViewGroup, ArrayList<Transition>>()
}
