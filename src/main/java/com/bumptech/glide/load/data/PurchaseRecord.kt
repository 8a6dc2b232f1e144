/*
 * Holds one purchase as four strings: subject, amount paid, payment time and type; the amount
 * stays text, not a number.
 */
package com.bumptech.glide.load.data

import strings.StringTable as StringLookup

import strings.StringTable as StringTable

import annotations.DataModel

/**
 * Each default is fetched from the string table by its key whenever that field is not supplied.
 */
@DataModel
data class PurchaseRecord(
    val subject: String = StringLookup.StringTable.get(-3656643542458927485L),
    val buyer_pay_amount: String = StringLookup.StringTable.get(-3656643546753894781L),
    val pay_time: String = StringLookup.StringTable.get(-3656643551048862077L),
    val type: String = StringLookup.StringTable.get(-3656643555343829373L)
)
