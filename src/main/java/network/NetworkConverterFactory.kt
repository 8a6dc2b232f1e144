/*
 * Picks a body converter for each declared type. JSONObject bodies are converted here, and every
 * other type goes to a Gson converter factory built with default settings.
 */
package network

import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** JSON bodies: `org.json.JSONObject` as itself (an empty body as `{}`), every other type through Gson. */
class NetworkConverterFactory : Converter.Factory() {
    /**
     * Created once and reused for every type that is not JSONObject.
     */
    private val gson = GsonConverterFactory.create()

    /**
     * Only the exact JSONObject class matches, so a subclass falls through to Gson. A blank or
     * whitespace-only body becomes an empty JSONObject. Any other text must parse as a JSON
     * object, or JSONObject throws JSONException. The use block closes the body even when parsing
     * throws.
     */
    override fun responseBodyConverter(
        type: Type, annotations: Array<Annotation>, retrofit: Retrofit,
    ): Converter<ResponseBody, *>? =
        if (type == JSONObject::class.java) Converter<ResponseBody, JSONObject> { body ->
            body.use { val text = it.string(); if (text.isBlank()) JSONObject() else JSONObject(text) }
        } else gson.responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit,
    ): Converter<*, RequestBody>? =
        if (type == JSONObject::class.java) Converter<JSONObject, RequestBody> {
            // Serializes the object with toString, so key order follows JSONObject, and labels the
            // body as UTF-8 JSON.
            it.toString().toRequestBody("application/json; charset=UTF-8".toMediaType())
        } else gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
