package com.bumptech.glide.load.data

import annotations.DataModel
import strings.StringTable
// Default values are resolved from the string table at construction time
@DataModel
data class WechatPayDetail(
    val appid: String = StringTable.lookup(-3656646050719828349L),
    val partnerid: String = StringTable.lookup(-3656646055014795645L),
    val prepayid: String = StringTable.lookup(-3656646059309762941L),
    val packageName: String = StringTable.lookup(-3656646063604730237L),
    val noncestr: String = StringTable.lookup(-3656646110849370493L),
    val timestamp: String = StringTable.lookup(-3656646115144337789L),
    val sign: String = StringTable.lookup(-3656646119439305085L),
)
