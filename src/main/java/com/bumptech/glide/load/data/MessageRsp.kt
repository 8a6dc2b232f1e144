/*
 * Wraps a list of MessageDetail items, empty unless a list is given.
 */
package com.bumptech.glide.load.data

data class MessageRsp(val messages: List<MessageDetail> = emptyList())
