/*
 * Data holder for one category entry: numeric id, name and icon URL, each with a default when
 * omitted.
 */
package com.bumptech.glide.load.data

import strings.StringTable

data class HomeCategoryDetail(
    val chatid: Int = 0,
    val cate_name: String = StringTable.decode(-3656645475194210685L),
    val icon_url: String = StringTable.decode(-3656645479489177981L)
) {
    fun iconUrl(): String {
        return icon_url
    }
}
