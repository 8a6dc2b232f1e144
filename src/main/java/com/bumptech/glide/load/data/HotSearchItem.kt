package com.bumptech.glide.load.data

import strings.StringTable

/** Hot-search item: a single keyword entry */
data class HotSearchItem(
    val id: Int = 0,
    val hotsearchword: String = StringTable.decode(-3656649082966739325L)
)
