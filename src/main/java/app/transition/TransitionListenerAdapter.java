/*
 * Subclasses must supply onTransitionEnd; every other callback defaults to doing nothing, so only
 * end handling is required.
 */
package app.transition;

public abstract class TransitionListenerAdapter implements TransitionListener {

	@Override
	public void onTransitionCancel() {
	}

	@Override
	public void onTransitionPause(Transition transition) {
	}

	@Override
	public void onTransitionResume() {
	}

	@Override
	public void onTransitionStart() {
	}
}
