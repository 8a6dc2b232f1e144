package app.network

import B1.Www_2
import Illllllllllllll.Kkkkkkkkkkkkkkkkkkkkkkkk_2
import S1.Kkkkkkkkkkkkkkkkk_2
import S1.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww
import S1.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2
import kotlinx.coroutines.CompletableDeferred
import org.json.JSONObject

class DeferredCallback(val deferred: CompletableDeferred<Any>, val index: Int) : Wwwwwwwwwwwwwwwwwwwwwwwwwwwww {

    override  fun Wwwwwwwwwwwwwwwwwwwwwwww(call: Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2, response: Kkkkkkkkkkkkkkkkk_2) {

        // Index 0 resolves to the body or an error; any other index resolves to the whole response
        // unchecked.
        when(index){
        0 ->{
            if ((response.Wwwwwwwwwwwwwwwwwwwwwwwwwww as Www_2).Wwwwwwwwwwwwwwwwwww()) {
                val body = response.Wwwwwwwwwwwwwwwwwwwwwwwwww
                // An absent body still resolves, to an empty JSONObject, so waiters get a value
                // instead of null.
                if (body == null) {
                    try {
                        deferred.complete(JSONObject())
                    } catch (e: Exception) {
                        deferred.completeExceptionally(Kkkkkkkkkkkkkkkkkkkkkkkk_2(response))
                    }
                } else {
                    deferred.complete(body)
                }
            } else {
                // A failed check resolves the deferred with an exception wrapping the response.
                deferred.completeExceptionally(Kkkkkkkkkkkkkkkkkkkkkkkk_2(response))
            }
        }
            else ->{
                // 响应数据
                deferred.complete(response)

            }
        }



    }


    override   fun Wwwwwwwwwwwwwwwwwwwwwwwwwwwww(call: Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2, e: Throwable) {
        // Both indexes fail the deferred with the same throwable.
        when(index){
         0 ->{
             deferred.completeExceptionally(e);
         }
            else ->{
                deferred.completeExceptionally(e);

            }
        }

    }

}
