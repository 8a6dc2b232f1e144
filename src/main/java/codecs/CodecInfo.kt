/*
 * By default a codec supports a format only on an exact MIME match and ignores strict. Subclasses
 * may refine this.
 */
package codecs

import media.MediaFormat

/** Stand-in for media3's MediaCodecInfo: a codec's MIME type and format support. */
open class CodecInfo(@JvmField val mimeType: String) {
    open fun supportsFormat(format: MediaFormat, strict: Boolean): Boolean = mimeType == format.mimeType
}
