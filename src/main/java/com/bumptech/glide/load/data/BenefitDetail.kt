/*
 * Describes one benefit entry with its price, percent and description, and maps its user type to a
 * fixed display string.
 */
package com.bumptech.glide.load.data

import strings.StringTable
data class BenefitDetail(
    val id: Int = 0,
    val user_type: String = StringTable.getString(-3656647755821844861L),
    val price: Double = 0.0,
    val percent: Int = 0,
    val description: String = StringTable.getString(-3656647760116812157L)
) {
    fun averageMonthPrice(): String {
        // Checks user_type against two table strings in order; any other value returns the third
        // string. Price and percent play no part in the result.
        return when (user_type) {
            StringTable.getString(-3656647764411779453L) -> {
                StringTable.getString(-3656647785886615933L)
            }
            StringTable.getString(-3656647820246354301L) -> {
                StringTable.getString(-3656647841721190781L)
            }
            else -> {
                StringTable.getString(-3656647876080929149L)
            }
        }
    }
}
