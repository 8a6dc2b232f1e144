package app.ui;

import countdown.RunningState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegateWrapper extends RunningState {
   public final Function0 delegate;

   /**
    * Accepts only ResetTimerAction, although the field is typed as the wider Function0.
    */
   @SuppressWarnings("unchecked")
   public DelegateWrapper(ResetTimerAction delegate) {
      super((Function0<Unit>) (Function0) delegate);
      this.delegate = delegate;
   }
}
