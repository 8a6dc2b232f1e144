package app.deviceid

import app.api.UserSession
import app.api.JsonConverter as JsonParser
import strings.StringTable as StringLookup
import com.bumptech.glide.load.data.UserCustomKeyboardTone
import com.bumptech.glide.load.data.KeyboardTone as Tone

class LocalTonesProvider : (() -> List<Tone>) {

    companion object {
        @JvmField
        val instance = LocalTonesProvider()
    }

    // Reads the stored custom tones from preferences, falling back to a default UserCustomKeyboardTone
    override fun invoke(): List<Tone> {
        // A new list is built on every call, so callers can change it without touching the parsed
        // object.
        val tones = mutableListOf<Tone>()

        // getString yields null when the key is absent; a null parse result falls back to a
        // default UserCustomKeyboardTone.
        val json = JsonParser().fromJson(UserCustomKeyboardTone::class.java,
            UserSession.sharedPrefsCache.preferences.getString(StringLookup.decode(-3656751191519234429L), null)) as UserCustomKeyboardTone?

        tones.addAll((json ?: UserCustomKeyboardTone()).tones)
        return tones
    }
}
