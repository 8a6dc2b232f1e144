/*
 * A suspending block that sends the SMS code request for one phone number and returns the
 * backend's JSON reply once the call completes.
 */
package app.login

import app.api.UserSession
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/** The block that asks the backend to text a login code to [phone] (/sms/sendCode); the first argument is unused. */
class SendCodeRequest(
    private val unused: Any?,
    private val phone: String
) : suspend (CoroutineScope) -> JSONObject {
    override suspend fun invoke(scope: CoroutineScope): JSONObject =
        UserSession.apiService.sendSmsCode(phone).await()
}
