/*
 * ClientBuilder collects the settings, and OkHttpHolder turns them into a client. Each timeout is
 * read as milliseconds, interceptors are added in list order, and a hostname verifier is set only
 * when certificatePinner is non-null. The defaults are 10,000 ms each, so an unchanged builder
 * gives 10-second timeouts, and in OkHttp a 0 means no timeout.
 */
package http

import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/** The settings an [okhttp3.OkHttpClient] is built from; timeouts in milliseconds. */
class ClientBuilder {
    var connectTimeout: Int = 10_000
    var readTimeout: Int = 10_000
    var writeTimeout: Int = 10_000
    val interceptors: MutableList<Interceptor> = ArrayList()
    /** Checks the host name of HTTPS connections (plain HTTP has none to check). */
    var certificatePinner: HostnameVerifier? = null
}

/** Builds the OkHttp client from [builder]. */
fun OkHttpHolder(builder: ClientBuilder): OkHttpClient = OkHttpClient.Builder()
    .connectTimeout(builder.connectTimeout.toLong(), TimeUnit.MILLISECONDS)
    .readTimeout(builder.readTimeout.toLong(), TimeUnit.MILLISECONDS)
    .writeTimeout(builder.writeTimeout.toLong(), TimeUnit.MILLISECONDS)
    .apply { builder.interceptors.forEach { addInterceptor(it) } }
    .apply { builder.certificatePinner?.let { hostnameVerifier(it) } }
    .build()
