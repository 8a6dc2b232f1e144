/*
 * Data holder for one keyboard tone entry with an emoji, tone text and sort value.
 */
package com.bumptech.glide.load.data

import strings.StringTable

data class KeyboardTone(
    val id: Int = 0,
    val emoji: String = StringTable.decode(-3656650272672680317L),
    val tone: String = StringTable.decode(-3656650276967647613L),
    val sort: Int = 0
) {
    fun content(): String {
        // Joins with no separator, emoji first.
        return emoji + tone
    }
}
