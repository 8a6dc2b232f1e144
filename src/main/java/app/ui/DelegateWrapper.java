package app.ui;

import actions.Action;
import results.ResultUtils;

public final class DelegateWrapper extends ResultUtils {
   public final Action delegate;

   /**
    * Accepts only ResetTimerAction, although the field is typed as the wider Action.
    */
   public DelegateWrapper(ResetTimerAction delegate) {
      this.delegate = delegate;
   }
}
