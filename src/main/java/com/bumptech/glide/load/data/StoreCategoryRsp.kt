/*
 * Holds a list of primary category details, which is empty by default.
 */
package com.bumptech.glide.load.data

import androidx.compose.runtime.Stable

@Stable
data class StoreCategoryRsp(
    val category: List<PrimaryCategoryDetail> = emptyList()
)
