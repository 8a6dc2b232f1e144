/*
 * Carries a single integer count, which has no default and must be supplied.
 */
package com.bumptech.glide.load.data

data class NewChatsCountRsp(val count: Int)
