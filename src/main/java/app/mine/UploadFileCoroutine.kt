/*
 * Uploads a file as a multipart request with two form parts, the session token and the file
 * itself, then suspends until the upload call is awaited.
 */
package app.mine

import app.api.UserSession
import okhttp3.MultipartBody.Part
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import strings.StringTable
import java.io.File

suspend fun uploadFileCoroutine(
    file: File
) {
    val key = StringTable.StringTable.getString(-3656710303430576509L)
    // The token body is given no content type.
    val tokenBody =
        UserSession.token().toByteArray(Charsets.UTF_8).toRequestBody(null)
    val imgKey = StringTable.StringTable.getString(-3656710337790314877L)
    val img = file.name
    // An unparsable media type leaves the file part without one
    val mediaType = try {
        StringTable.StringTable.getString(-3656710380739987837L).toMediaType()
    } catch (e: IllegalArgumentException) {
        null
    }
    // A null filename makes this a plain form field rather than a file part.
    val tokenPart = Part.createFormData(key, null, tokenBody)
    // The file part takes the file's own name as its filename.
    val imgPart = Part.createFormData(imgKey, img, file.asRequestBody(mediaType))
    val response = UserSession.apiService().uploadAvatar(tokenPart, imgPart)
    response.await()
}
