package app.network

import kotlinx.coroutines.CompletableDeferred
import S1.Wwwwwwwwwwww_2
import S1.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2
import kotlin.jvm.internal.Lambda

class CancelCallHandler(val deferred: CompletableDeferred<Any>, call: Wwwwwwwwwwww_2, val index: Int) : Lambda<Unit>(1), (Throwable?) -> Unit {

    val call: Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 = call


    override fun invoke(e: Throwable?) {
      // Both indexes behave alike: the call is cancelled only when the deferred was cancelled,
      // never after a normal or other failed completion.
      when(index){
       0 ->{
              if (deferred.isCancelled) {
                  // Cancel the request if the Deferred was cancelled
                  call.cancel();
              }
       }
       else ->{
           if (deferred.isCancelled) {
            // Cancel the request if the Deferred was cancelled
               call.cancel();   }
       }
      }


    }

}
