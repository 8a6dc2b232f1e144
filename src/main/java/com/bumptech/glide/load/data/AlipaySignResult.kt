/*
 * Holds one string field, pay, whose default comes from the string table.
 */
package com.bumptech.glide.load.data

import strings.StringTable as StringLookup
data class AlipaySignResult(
    val pay: String = StringLookup.getString(-3656645153071663485L)
)
