/*
 * Completes a CompletableDeferred from a Retrofit callback, so that a call's outcome can be
 * awaited; network failures complete it exceptionally for any index.
 */
package app.network

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlinx.coroutines.CompletableDeferred
import org.json.JSONObject

class DeferredCallback(val deferred: CompletableDeferred<Any>, val index: Int) : Callback<Any> {

    override  fun onResponse(call: Call<Any>, response: Response<Any>) {

        // Index 0 unwraps the body and treats a non-2xx status as failure; any other index
        // completes with the whole Response, error codes included.
        when(index){
        0 ->{
            if (response.isSuccessful) {
                val body = response.body()
                // A successful response with an empty body becomes an empty JSONObject, so
                // awaiting callers still receive a value.
                if (body == null) {
                    try {
                        deferred.complete(JSONObject())
                    } catch (e: Exception) {
                        deferred.completeExceptionally(HttpException(response))
                    }
                } else {
                    deferred.complete(body)
                }
            } else {
                deferred.completeExceptionally(HttpException(response))
            }
        }
            else ->{
                // 响应数据
                deferred.complete(response)

            }
        }



    }


    override   fun onFailure(call: Call<Any>, e: Throwable) {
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
