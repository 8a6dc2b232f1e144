/*
 * Wraps the course list, which defaults to empty when none is given.
 */
package com.bumptech.glide.load.data

data class CourseDetailRsp(
    val course: List<CourseDetail> = emptyList()
)
