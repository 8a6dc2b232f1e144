/*
 * Wraps the category list, which defaults to empty when none is given.
 */
package com.bumptech.glide.load.data

data class CourseCategoryRsp(
    val category: List<CourseCategory> = emptyList(),
)
