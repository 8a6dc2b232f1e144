/*
 * Drives a bottom sheet toward a target state one animation frame at a time. It re-posts itself
 * while the behavior's drag helper keeps settling, then applies the state once settling stops or
 * no drag helper exists.
 */
package app.bottomsheet;

import viewsupport.ViewSupport;

import android.view.View;

import com.base.view.bottomsheet.CompatibleBottomSheetBehavior;

import java.util.WeakHashMap;

public final class BottomSheetSettleTask implements Runnable {
   public final CompatibleBottomSheetBehavior behavior;
   public final View view;
   public boolean posted;
   /**
    * Not final, so a task that is already pending can be given a new target before it runs.
    */
   public int targetState;

   public BottomSheetSettleTask(CompatibleBottomSheetBehavior behavior, View view, int targetState) {
      this.behavior = behavior;
      this.view = view;
      this.targetState = targetState;
   }

   @Override
   public final void run() {
      // Keep re-posting while the drag helper is still settling, then apply the target state.
      if (this.behavior.viewDragHelper != null && this.behavior.viewDragHelper.continueSettling(true)) {
         WeakHashMap map = ViewSupport.viewMap;
         this.view.postOnAnimation(this);
      } else {
         this.behavior.setStateInternal(this.targetState);
      }

      // Cleared at the end of each run, whichever branch was taken.
      this.posted = false;
   }
}
