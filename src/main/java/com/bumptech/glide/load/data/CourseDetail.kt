/*
 * Describes one course and builds its web page address from the id.
 */
package com.bumptech.glide.load.data

import strings.StringTable
data class CourseDetail(
    val id: Int = 0,
    val title: String = StringTable.decode(-3656648631995173245L),
    val hot: String = StringTable.decode(-3656648636290140541L),
    val icon_url: String = StringTable.decode(-3656648640585107837L),
    val cate_name: String = StringTable.decode(-3656648644880075133L)
) {
    /**
     * The address uses only the id; the other fields play no part.
     */
    fun h5Url() = "https://www.courses.example/app.html?id=$id"
}
