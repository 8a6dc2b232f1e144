/*
 * Handles one touch gesture on the floating window by MotionEvent action code: down (0) stores the
 * start in fields of the service, move (2) repositions the window, and up (1) acts only if no move
 * went past the threshold. The service's dragging flag stays true from down until the first such
 * move, so true here means the gesture is still a tap.
 */
package app.chat.task

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewManager
import android.view.WindowManager
import com.taldatra.lianyu.ui.keyboard.FloatingWindowService
import com.taldatra.lianyu.ui.keyboard.GuideKeyboardStep1Activity
import com.taldatra.lianyu.ui.keyboard.SwitchImmActivity
import keyboard.KeyboardStatusChecker

/**
 * Moves the floating window while it is dragged; a tap without dragging opens the
 * keyboard switch screen, or the keyboard setup guide when the check fails.
 */
public class FloatingWindowDragListener(
   val service: FloatingWindowService,
   val layoutParams: WindowManager.LayoutParams,
   val view: View
) : View.OnTouchListener {
   public override fun onTouch(v: View, event: MotionEvent): Boolean {
      when (event.getAction()) {
         // Both the window position and the raw screen point are saved, so each later move is
         // measured from the gesture's start and not from the previous event.
         0 -> {
            service.downX = layoutParams.x
            service.downY = layoutParams.y
            service.downRawX = event.getRawX()
            service.downRawY = event.getRawY()
            service.dragging = true
            return true
         }

         1 -> {
            if (service.dragging) {
               if (KeyboardStatusChecker.isImeEnabled(service)) {
                  val switchIntent = Intent(service, SwitchImmActivity::class.java)
                  switchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                  service.startActivity(switchIntent)
               } else {
                  val guideIntent = Intent(service, GuideKeyboardStep1Activity::class.java)
                  guideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                  service.startActivity(guideIntent)
               }
            }

            return true
         }

         2 -> {
            val dx = event.getRawX() - service.downRawX
            val dy = event.getRawY() - service.downRawY
            // Example: a down at raw x 100 with window x 50, then a move to raw x 115, gives dx
            // 15, which is past 10, so the window moves to x 65.
            if (Math.abs(dx) > 10.0F || Math.abs(dy) > 10.0F) {
               service.dragging = false
               layoutParams.x = service.downX + dx.toInt()
               layoutParams.y = service.downY + dy.toInt()
               val manager: ViewManager? = service.windowManager
               if (manager != null) {
                  manager.updateViewLayout(view, layoutParams)
               }
            }

            return true
         }

         else -> {
            return false
         }
      }
   }
}
