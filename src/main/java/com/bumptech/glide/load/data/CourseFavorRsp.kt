/*
 * Carries one integer collected value, which defaults to zero if not given.
 */
package com.bumptech.glide.load.data

import annotations.DataModel

@DataModel
data class CourseFavorRsp(val collected: Int = 0){
}
