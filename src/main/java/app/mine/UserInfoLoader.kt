/*
 * Fetches user info on the IO dispatcher and passes it to the fragment's bindUserInfo; any
 * exception, including a failed cast of the response, is printed and binding is skipped.
 */
package app.mine

import com.bumptech.glide.load.data.UserInfoRsp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserInfoLoader(private val owner: UserProfileFragment) {
    suspend fun load() {
        try {
            val viewModel = owner.controller.value
            val response = withContext(Dispatchers.IO) { FetchUserInfo().fetch() }
            val typedResponse = response as UserInfoRsp
            val userInfo = typedResponse.user
            owner.bindUserInfo(userInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
