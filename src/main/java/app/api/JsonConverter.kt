/*
 * Each call builds a new Gson instance and deserializes the JSON into the requested type.
 */
package app.api

import com.google.gson.Gson

/** Reads a stored JSON string back into an object of the given class; null stays null. */
class JsonConverter {
    fun fromJson(type: Class<*>, json: String?): Any? = json?.let { Gson().fromJson(it, type) }
}
