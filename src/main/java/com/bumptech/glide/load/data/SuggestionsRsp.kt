/*
 * Collects suggestion details under choices, which is an empty list when none are given.
 */
package com.bumptech.glide.load.data

import androidx.compose.runtime.Stable

@Stable
data class SuggestionsRsp(
    val choices: List<SuggestionDetail> = emptyList()
)
