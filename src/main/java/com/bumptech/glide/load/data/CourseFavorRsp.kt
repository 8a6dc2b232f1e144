package com.bumptech.glide.load.data

import bean.DataBean

/**
 * collected falls back to 0 when the response leaves it out.
 */
@DataBean
data class CourseFavorRsp(val collected: Int = 0){
}
