/*
 * Writes a body into a file and reports the outcome as a Boolean.
 */
package codec

import java.io.File

/** Stand-in for the image loader's encoder: writes data to a file. */
interface DataEncoder {
    fun encode(body: Any?, file: File, options: EncodeOptions): Boolean
}
