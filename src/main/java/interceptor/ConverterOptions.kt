/*
 * Passes each request down the chain unchanged and returns the response as it came, logging only
 * when level is above 0.
 */
package interceptor

import com.taldatra.lianyu.LogUtil
import okhttp3.Interceptor
import okhttp3.Response

/** Logs each request and its response status when [level] is above 0. */
class ConverterOptions : Interceptor {
    var level: Int = 0

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (level > 0) LogUtil.log("--> ${request.method} ${request.url}")
        // proceed runs the rest of the chain. If it throws, no response line is logged and the
        // exception passes up.
        val response = chain.proceed(request)
        if (level > 0) LogUtil.log("<-- ${response.code} ${request.url}")
        return response
    }
}
