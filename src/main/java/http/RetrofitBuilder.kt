/*
 * Keeps the last URL parsed by baseUrl. build returns it, or throws IllegalStateException when
 * none was set.
 */
package http

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/** Parses a URL, alone or relative to a base, into an [HttpUrl]. */
class RetrofitBuilder {
    private var url: HttpUrl? = null

    /** Throws IllegalArgumentException when [input] is not a valid URL. */
    fun baseUrl(base: HttpUrl?, input: String): RetrofitBuilder {
        // When base cannot resolve the input, resolve returns null and the input is parsed on its
        // own instead, which throws for a relative input.
        url = base?.resolve(input) ?: input.toHttpUrl()
        return this
    }

    fun build(): HttpUrl = checkNotNull(url) { "no URL set" }
}
