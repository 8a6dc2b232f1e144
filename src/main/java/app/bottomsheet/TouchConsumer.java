/*
 * Touch listener that claims every event, so the view's own touch handling never receives them.
 */
package app.bottomsheet;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener {
   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      // Consumes every touch event.
      return true;
   }
}
