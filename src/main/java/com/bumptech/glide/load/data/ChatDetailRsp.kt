/*
 * Holds chat messages and flags the first and last message of each zuhao group.
 */
package com.bumptech.glide.load.data

data class ChatDetailRsp(
    val chat: List<ChatDetail> = emptyList(),
) {

    fun markFirstAndLastBySameChatId() {
        // Groups the messages by chat id, keeping their original order
        val groupedByChatId = LinkedHashMap<Int, MutableList<ChatDetail>>()
        for (detail in chat) {
            groupedByChatId.computeIfAbsent(detail.zuhao) { mutableListOf() }.add(detail)
        }
        groupedByChatId.forEach { (_, details) ->
            details.firstOrNull()?.firstMessage = true
            details.lastOrNull()?.lastMessage = true
        }
    }
}
