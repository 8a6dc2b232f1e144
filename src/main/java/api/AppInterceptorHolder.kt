/*
 * An OkHttp interceptor that forwards each request unchanged to the rest of the chain and returns
 * the response it gets.
 */
package api

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/** The app's request interceptor slot (kept in the session); it passes every request on unchanged. */
class AppInterceptorHolder(val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
