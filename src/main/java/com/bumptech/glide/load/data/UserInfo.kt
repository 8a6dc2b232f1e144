/*
 * Every field has a default, so UserInfoRsp() alone yields an empty user. userLogoUrl turns a
 * missing avatar into an empty string.
 */
package com.bumptech.glide.load.data

/**
 * The signed-in user as the backend returns it; status 1 marks a successful login and vipstatus 1
 * a VIP.
 */
data class UserInfo(
    val id: String = "",
    val phone: String = "",
    val user_name: String? = null,
    val avatar: String? = null,
    val sex: Int = 1,
    val status: Int = 0,
    val vipstatus: Int = 0,
    val viptype: String = "",
    val treecount: Int = 0
) {
    fun userLogoUrl(): String = avatar ?: ""
}

data class UserInfoRsp(val user: UserInfo = UserInfo())
