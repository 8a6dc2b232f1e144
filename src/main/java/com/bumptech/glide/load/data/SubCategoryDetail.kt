/*
 * Describes one subcategory: the two text fields get their defaults from StringTable.decode, and
 * both ids default to zero.
 */
package com.bumptech.glide.load.data

import strings.StringTable

import androidx.compose.runtime.Stable

@Stable
data class SubCategoryDetail(
    val id: Int = 0,
    val cate_name: String = StringTable.decode(-3656644800884345213L),
    val icon_url: String = StringTable.decode(-3656644805179312509L),
    val chatid: Int = 0,
)
