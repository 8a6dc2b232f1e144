package app.deviceid

import com.bumptech.glide.load.data.KeyboardTone

/** The keyboard tones over DeviceIdRegistry's storage: the user's chosen tones and every tone the server lists. */
@Suppress("UNCHECKED_CAST")
object ToneRepository {
    /** The chosen tones, in the user's order (DeviceIdRegistry.getPending(), loaded from preferences). */
    @JvmStatic
    val customTones: ArrayList<KeyboardTone> get() = DeviceIdRegistry.getPending() as ArrayList<KeyboardTone>

    /** Every tone of the last /tone/list answer (DeviceIdRegistry.pending). */
    @JvmStatic
    val cachedTones: ArrayList<KeyboardTone> get() = DeviceIdRegistry.pending as ArrayList<KeyboardTone>
}
