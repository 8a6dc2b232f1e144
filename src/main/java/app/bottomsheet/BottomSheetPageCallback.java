/*
 * Listens for page changes on a ViewPager2 and, on each selected page, posts a delayed runnable to
 * the pager that receives this callback and, through it, the behavior, pager and sheet view.
 */
package app.bottomsheet;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.base.view.bottomsheet.CompatibleBottomSheetBehavior;

public final class BottomSheetPageCallback extends ViewPager2.OnPageChangeCallback {
   /** The sheet state TouchConsumer reads (0: no state yet). */
   public static int defaultState;
   public final CompatibleBottomSheetBehavior behavior;
   public final View sheetView;
   public final ViewPager2 viewPager;

   public BottomSheetPageCallback(CompatibleBottomSheetBehavior behavior, ViewPager2 viewPager, View sheetView) {
      this.behavior = behavior;
      this.viewPager = viewPager;
      this.sheetView = sheetView;
   }

   @Override
   public final void onPageSelected(int position) {
      // Posting hands the work to the pager's message queue rather than running it inside the
      // selection callback itself.
      this.viewPager.post(new SheetRunnables.DelayedRunnable(20, this));
   }
}
