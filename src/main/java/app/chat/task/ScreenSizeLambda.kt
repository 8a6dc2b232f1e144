package app.chat.task

import com.taldatra.lianyu.ui.keyboard.FloatingWindowService

/**
 * Returns the screen height in pixels for index 0, otherwise the screen width.
 */
public class ScreenSizeLambda(val service: FloatingWindowService, val switchIndex: Int) : Function0<Int> {

   override fun invoke(): Int {

      // Any index other than 0, negatives included, returns the width.
      return when (switchIndex) {
         0 -> service.getResources().getDisplayMetrics().heightPixels
         else -> service.getResources().getDisplayMetrics().widthPixels
      }
   }
}
