/*
 * Shows a short toast for the first two modes of a PlanClickListener failure, unwraps the data of
 * a pay status, and tests a status for success.
 */
package app.wxapi

import android.widget.Toast
import com.taldatra.lianyu.App
import java.util.function.Consumer as ValueConsumer
import java.util.function.Function as ValueMapper
import strings.StringTable

object PayErrorHandler : ValueConsumer<Throwable>, ValueMapper<VipStatus, Any> {
   override fun apply(status: VipStatus): Any {
      // The !! throws NullPointerException when data is null.
      return status.data!!
   }

   override fun accept(throwable: Throwable) {
      if (throwable is PlanClickListener) {
         // Only ordinals 0 and 1 show a toast; other modes and other throwable types do nothing.
         when (throwable.mode.ordinal) {
            0 -> {
               val message = StringTable.decode(-3656737666667219325L)
               Toast.makeText(App.appContext, message, Toast.LENGTH_SHORT).show()
            }

            1 -> {
               val message = StringTable.decode(-3656737701026957693L)
               Toast.makeText(App.appContext, message, Toast.LENGTH_SHORT).show()
            }
         }
      }
   }

   fun test(status: VipStatus): Boolean {
      return status.mode == PayStatus.SUCCESS
   }
}
