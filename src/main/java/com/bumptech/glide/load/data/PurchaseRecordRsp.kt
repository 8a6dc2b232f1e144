/*
 * Wraps a list of purchase records under orders, which is empty by default.
 */
package com.bumptech.glide.load.data

import annotations.DataModel

@DataModel
data class PurchaseRecordRsp(
    val orders: List<PurchaseRecord> = listOf()
)
