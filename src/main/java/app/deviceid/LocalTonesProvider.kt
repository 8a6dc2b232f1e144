/*
 * Builds the custom tone list from JSON kept in shared preferences, parsing it again on each call.
 */
package app.deviceid

import app.api.UserSession
import app.api.JsonConverter
import strings.StringTable
import com.bumptech.glide.load.data.UserCustomKeyboardTone
import com.bumptech.glide.load.data.KeyboardTone

class LocalTonesProvider : (() -> List<KeyboardTone>) {

    companion object {
        @JvmField
        val instance = LocalTonesProvider()
    }

    // Reads the stored custom tones from preferences, falling back to a default UserCustomKeyboardTone
    override fun invoke(): List<KeyboardTone> {
        // Each call returns a new list, so callers may change it freely.
        val tones = mutableListOf<KeyboardTone>()

        // The nullable cast lets the converter's result be null, and the elvis below swaps that
        // for a default object.
        val json = JsonConverter().fromJson(UserCustomKeyboardTone::class.java,
            UserSession.sharedPrefsCache.preferences.getString(StringTable.decode(-3656751191519234429L), null)) as UserCustomKeyboardTone?

        tones.addAll((json ?: UserCustomKeyboardTone()).tones)
        return tones
    }
}
