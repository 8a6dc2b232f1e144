/*
 * Acts as a TLS host name check that hands each pinned pattern to OkHttp's certificate matcher.
 */
package app.api

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession
import okhttp3.internal.tls.OkHostnameVerifier

/**
 * Accepts the session if its certificate is valid for any host name in [pins],
 * whatever host name was requested.
 */
public class PinningHostnameVerifier(
    val pins: List<String>,
) : HostnameVerifier {

    /**
     * If pins is empty, this always returns false; hostname is never read.
     */
    final override fun verify(
        hostname: String?,
        session: SSLSession,
    ): Boolean = pins.any { pattern ->
        OkHostnameVerifier.verify(pattern, session)
    }
}
