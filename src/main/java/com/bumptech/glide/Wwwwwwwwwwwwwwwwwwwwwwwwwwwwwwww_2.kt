package com.bumptech.glide

import java.nio.ByteBuffer

/** Stand-in for EmojiCompat's flatbuffer MetadataList (renamed): its root read from a font's metadata buffer. */
object Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {
    @JvmStatic
    fun Wwwwwwwwwwwwwwwwwwwwwwwwwww(buffer: ByteBuffer): Any = buffer
}
