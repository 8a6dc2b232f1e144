/*
 * Wraps a list of benefit entries, empty when none are given.
 */
package com.bumptech.glide.load.data

data class BenefitRsp(
    val benefit: List<BenefitDetail> = emptyList()
)
