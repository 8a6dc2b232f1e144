package com.bumptech.glide.load.data

/** Hot-search list response */
data class HotSearchRsp(val hotsearch: List<HotSearchItem> = emptyList())
