package com.base.net

/** The server's reply envelope: a status code, a message and the data of type [T]. */
class NetResponse<T>(
    @JvmField val code: Int = 0,
    @JvmField val msg: String? = null,
    @JvmField val data: T? = null,
)
