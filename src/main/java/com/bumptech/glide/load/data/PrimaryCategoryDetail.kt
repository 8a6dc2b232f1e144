/*
 * Holds one top-level category (id, name, icon address and its subcategories), with every field
 * defaulted so it can be built without arguments.
 */
package com.bumptech.glide.load.data

import strings.StringTable

import annotations.DataModel

@DataModel
data class PrimaryCategoryDetail(
    val id: Int = 0,
    val cate_name: String = StringTable.StringTable.get(-3656652372911688061L),
    val icon_url: String = StringTable.StringTable.get(-3656652377206655357L),
    val children: List<SubCategoryDetail> = listOf()
)
