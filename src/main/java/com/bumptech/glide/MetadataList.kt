/*
 * getRootAsMetadataList returns the buffer it is given, unchanged, as the root.
 */
package com.bumptech.glide

import java.nio.ByteBuffer

/** Stand-in for EmojiCompat's flatbuffer MetadataList: its root read from a font's metadata buffer. */
object MetadataList {
    @JvmStatic
    fun getRootAsMetadataList(buffer: ByteBuffer): Any = buffer
}
