/*
 * Carries one string field whose default value comes from a StringTable lookup.
 */
package com.bumptech.glide.load.data

import annotations.DataModel
import strings.StringTable
@DataModel
data class EmptyRsp(
    val empty: String = StringTable.decode(-3656645294805584253L)
)
