/*
 * fallbackMimeType always returns null, so callers never get an alternative MIME type.
 */
package codecs

import media.MediaFormat

/** Stand-in for media3's MediaCodecUtil: the alternative MIME type a format may decode as. */
object CodecSupport {
    @JvmStatic
    fun fallbackMimeType(format: MediaFormat): String? = null
}
