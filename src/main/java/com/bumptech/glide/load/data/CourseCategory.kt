/*
 * Describes one course category by its numeric id and display name.
 */
package com.bumptech.glide.load.data

import strings.StringTable
data class CourseCategory(
    val id: Int = 0,
    val cate_name: String = StringTable.decode(-3656644534596372861L),
)
