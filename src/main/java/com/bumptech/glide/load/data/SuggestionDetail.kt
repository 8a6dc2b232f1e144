/*
 * Wraps one suggestion's message, which defaults to a new SuggestionDetailContent.
 */
package com.bumptech.glide.load.data

import androidx.compose.runtime.Stable

@Stable
data class SuggestionDetail(
    val message: SuggestionDetailContent = SuggestionDetailContent()
)
