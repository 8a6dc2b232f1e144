/*
 * Options may be null for both the priority lookup and the write, and the write returns a Boolean
 * outcome.
 */
package codec

import com.bumptech.glide.load.Options
import java.io.File

/** Writes a decoded resource to a cache file, with the priority it is written at. */
interface ResourceFileEncoder {
    fun getPriority(options: Options?): Int
    fun writeBufferToFile(resource: Any, file: File, options: Options?): Boolean
}
