/*
 * Carries a suggestion's text, whose default comes from StringTable.decode when the object is
 * built.
 */
package com.bumptech.glide.load.data

import strings.StringTable

import androidx.compose.runtime.Stable

@Stable
data class SuggestionDetailContent(
    val content: String = StringTable.decode(-3656650543255619965L)
)
