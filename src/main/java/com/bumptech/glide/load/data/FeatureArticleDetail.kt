/*
 * Models one article with an id, an optional icon address and text fields that default to
 * StringTable lookups, plus helpers that build its page link and icon address.
 */
package com.bumptech.glide.load.data

import annotations.DataModel
import strings.StringTable
@DataModel
data class FeatureArticleDetail(
    val id: Int = 0,
    val icon_url: String? = StringTable.decode(-3656647029972371837L),
    val cate_name: String = StringTable.decode(-3656647034267339133L),
    val title: String = StringTable.decode(-3656647038562306429L),
    val hot: String = StringTable.decode(-3656647042857273725L),
    val content: String = StringTable.decode(-3656647047152241021L),
) {

    /**
     * H5的链接
     */
    fun h5Url(): String = "https://www.articles.example/app.html?id=$id"

    /**
     * 图片地址
     */
    fun iconUrl(): String {
        // A null or empty icon_url falls back to a fixed StringTable value, so the result is never
        // null.
        return if (icon_url.isNullOrEmpty()) {
            StringTable.decode(-3656647051447208317L)
        } else {
            icon_url
        }
    }
}
