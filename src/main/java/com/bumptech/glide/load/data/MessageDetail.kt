package com.bumptech.glide.load.data

import app.api.UserSession
import strings.StringTable
data class MessageDetail(val id: Int = 0, val content: String = StringTable.decode(-3656651294874896765L), val reply_content: String? = StringTable.decode(-3656651299169864061L), val status: Int = 1, val type: String = StringTable.decode(-3656651303464831357L), val created_at: String = StringTable.decode(-3656651307759798653L)) {
    /**
     * Read state is local only: the id's text must appear in the saved array list.
     */
    fun isRead() = UserSession.cache.arrayList.contains(id.toString())

    fun markAsRead() {
        val messageId = id.toString()
        val arr = UserSession.cache.arrayList.toMutableList()
        // No duplicate check; each call appends the id again.
        arr.add(messageId)
        UserSession.cache.saveArrayList(ArrayList(arr))
    }
}
