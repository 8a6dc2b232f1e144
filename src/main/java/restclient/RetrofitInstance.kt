/*
 * Wraps a Retrofit client built from a call factory, a base URL and ordered factory lists, and
 * checks service methods against it.
 */
package restclient

import java.lang.reflect.Method
import okhttp3.HttpUrl
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * A [Retrofit] over [callFactory] and [baseUrl] with the given factories, in order (Retrofit puts its
 * own built-in converters first and its platform defaults last).
 */
class RetrofitInstance(
    callFactory: okhttp3.Call.Factory,
    baseUrl: HttpUrl,
    converterFactories: List<Converter.Factory>,
    callAdapterFactories: List<CallAdapter.Factory>,
) {
    val retrofit: Retrofit = Retrofit.Builder().callFactory(callFactory).baseUrl(baseUrl)
        .apply { converterFactories.forEach { addConverterFactory(it) } }
        .apply { callAdapterFactories.forEach { addCallAdapterFactory(it) } }
        .build()

    /** Service methods are checked on first call, not when the service is made. */
    val validateEagerly: Boolean = false

    /** Checks that [method]'s return type has a call adapter and its response type a converter. */
    fun loadServiceMethod(method: Method) {
        // Resolves the adapter from the method's generic return type and annotations; its
        // responseType feeds the converter lookup on the next line.
        val adapter = retrofit.callAdapter(method.genericReturnType, method.annotations)
        // Retrofit throws IllegalArgumentException when no factory matches; the returned converter
        // is not kept, so this call only checks.
        retrofit.responseBodyConverter<Any>(adapter.responseType(), method.annotations)
    }
}
