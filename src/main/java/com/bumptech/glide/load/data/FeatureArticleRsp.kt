/*
 * Wraps a list of article details under case, which is empty by default.
 */
package com.bumptech.glide.load.data

import annotations.DataModel

@DataModel
data class FeatureArticleRsp(
    val case: List<FeatureArticleDetail> = emptyList()
)
