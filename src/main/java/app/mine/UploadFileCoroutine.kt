package app.mine

import app.api.UserSession
import app.player.RequestPart
import app.media.toMediaType
import app.player.asRequestBody
import app.player.toRequestBody
import app.text2.Encodings
import java.io.File

suspend fun uploadFileCoroutine(
    file: File
) {
    val key = StringLookup.StringTable.getString(-3656710303430576509L)
    val tokenBody =
        UserSession.token().toByteArray(Encodings.charset).toRequestBody(null)
    val imgKey = StringLookup.StringTable.getString(-3656710337790314877L)
    val img = file.name
    // An unparsable media type leaves the file part without one
    val mediaType = try {
        StringLookup.StringTable.getString(-3656710380739987837L).toMediaType()
    } catch (e: IllegalArgumentException) {
        null
    }
    val tokenPart = RequestPart.createFormData(key, null, tokenBody)
    // Only the file part carries a filename; the token part passes null.
    val imgPart = RequestPart.createFormData(imgKey, img, file.asRequestBody(mediaType))
    val response = UserSession.apiService().uploadAvatar(tokenPart, imgPart)
    // Suspends until the upload completes; the response value is not used.
    response.await()
}
