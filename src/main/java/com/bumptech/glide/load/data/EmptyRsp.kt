package com.bumptech.glide.load.data

import bean.DataBean
import strings.StringTable as StringDecoder
/**
 * Because the only field has a default, this can be built without arguments.
 */
@DataBean
data class EmptyRsp(
    val empty: String = StringDecoder.decode(-3656645294805584253L)
)
