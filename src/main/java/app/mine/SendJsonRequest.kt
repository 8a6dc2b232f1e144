package app.mine

import app.api.NetworkUtil
import app.strings.StringDecoder

class SendJsonRequest(
    private val vendorName: String,
    private val deviceId: String,
) {
    /**
     * Sends feedback tagged with the session user id; suspends until the request completes.
     */
    suspend fun send() {
        NetworkUtil.UserSession.apiService().submitFeedback(
            uuid = NetworkUtil.UserSession.userId(),
            vendorName = vendorName,
            deviceId = deviceId,
                json = StringDecoder.decode(-3656754846536403325L)
        ).await()
    }
}
