/*
 * Holds one WechatPayDetail, defaulting to an instance built from its defaults.
 */
package com.bumptech.glide.load.data

import annotations.DataModel

@DataModel
data class WechatPayRsp(
    val pay: WechatPayDetail = WechatPayDetail(),
)
