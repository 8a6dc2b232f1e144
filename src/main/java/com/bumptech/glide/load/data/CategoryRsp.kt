/*
 * Wraps a list of home category entries, empty when none are given.
 */
package com.bumptech.glide.load.data

data class CategoryRsp(
    val category: List<HomeCategoryDetail> = emptyList()
)
