/*
 * Holds one chat message with its ids, sex, content and zuhao.
 */
package com.bumptech.glide.load.data

import strings.StringTable
data class ChatDetail(
    val id: Int = 0,
    val sex: Int = 0,
    val content: String = StringTable.getString(-3656644036380166525L),
    val chatid:Int=0,
    val zuhao: Int=0
){
    /**
     * These flags sit outside the constructor, so equals, hashCode and copy ignore them.
     */
    var firstMessage=false
    var lastMessage=false
}
