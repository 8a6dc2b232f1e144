/*
 * Wraps the collections list of CourseDetail items, empty unless one is given.
 */
package com.bumptech.glide.load.data

data class MyFavoriteCourseRsp(val collections: List<CourseDetail> = emptyList())
