/*
 * Requests the Huashu scene list from the API and suspends until it arrives.
 */
package app.home

import app.api.UserSession
import com.bumptech.glide.load.data.HuashuSceneRsp

suspend fun fetchHuashuScene(): HuashuSceneRsp {
    val result = UserSession.apiService().getHuashuScenes()
    return result.await()
}
