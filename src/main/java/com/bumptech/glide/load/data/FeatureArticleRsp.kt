package com.bumptech.glide.load.data

import bean.DataBean

/**
 * A response without case gives an empty list, never null.
 */
@DataBean
data class FeatureArticleRsp(
    val case: List<FeatureArticleDetail> = emptyList()
)
