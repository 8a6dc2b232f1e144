/*
 * Has the same shape as ToneListRsp: a tones list of KeyboardTone that is empty by default.
 */
package com.bumptech.glide.load.data

import androidx.compose.runtime.Stable

@Stable
data class UserCustomKeyboardTone(
    val tones: List<KeyboardTone> = emptyList()
)
