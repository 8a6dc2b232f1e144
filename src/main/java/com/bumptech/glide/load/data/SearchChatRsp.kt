/*
 * Wraps chat search results under searchchat, defaulting to an empty list.
 */
package com.bumptech.glide.load.data

import annotations.DataModel

@DataModel
data class SearchChatRsp(
    val searchchat: List<ChatDetail> = listOf()
)
