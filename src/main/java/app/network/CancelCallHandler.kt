package app.network

import kotlinx.coroutines.CompletableDeferred
import retrofit2.Call
import kotlin.jvm.internal.Lambda

class CancelCallHandler(val deferred: CompletableDeferred<Any>, call: Call<*>, val index: Int) : Lambda<Unit>(1), (Throwable?) -> Unit {

    val call: Call<*> = call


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
