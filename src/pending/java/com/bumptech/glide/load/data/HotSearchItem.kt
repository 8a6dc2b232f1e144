package com.bumptech.glide.load.data

/** Hot-search item: a single keyword entry */
data class HotSearchItem(
    val id: Int = 0,
    val hotsearchword: String = R1.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(-3656649082966739325L)
)
