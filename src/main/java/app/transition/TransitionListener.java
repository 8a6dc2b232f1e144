/*
 * Lifecycle callbacks of a transition; only end and pause receive the transition itself.
 */
package app.transition;

public interface TransitionListener {

	
	void onTransitionStart();

	
	void onTransitionEnd(Transition transition);

	
	void onTransitionCancel();

	
	void onTransitionPause(Transition transition);

	
	void onTransitionResume();

}
