package com.bumptech.glide.load.data

import Wwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2

/**
 * Omitting pay yields a WechatPayDetail filled with its string-table defaults.
 */
@Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2
data class WechatPayRsp(
    val pay: WechatPayDetail = WechatPayDetail(),
)
