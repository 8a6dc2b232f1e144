/*
 * Packs a release step into a no-argument function that logs the view's name and then calls
 * clearOwner(owner) on the observer.
 */
package app.lifecycle

import android.view.View
import app.lifecycle.KeyboardPopupWindow
import app.network.util.NetworkStatus
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Lambda

class RemoveObserverAction(
   val view: View,
    val observer: KeyboardPopupWindow,
    val owner: LifecycleOwner,
    val index: Int
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
      // Index only changes the log text; each branch clears the same owner.
      when(index){
       0 ->{
              // 自动释放
              Logger.d("${NetworkStatus.name(view)}  auto release removeObserver")
              observer.clearOwner(owner)
       }
       else ->{
           Logger.d("${NetworkStatus.name(view)}  release removeObserver")
           observer.clearOwner(owner)

       }
      }

    }

}
