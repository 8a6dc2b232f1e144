/*
 * Lists keyboard tones under tones, which defaults to an empty list.
 */
package com.bumptech.glide.load.data

import androidx.compose.runtime.Stable

@Stable
data class ToneListRsp(
    val tones: List<KeyboardTone> = emptyList()
)
