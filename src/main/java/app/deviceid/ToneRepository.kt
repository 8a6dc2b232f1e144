package app.deviceid

import com.bumptech.glide.load.data.KeyboardTone

/** The keyboard tones over ToneStore's storage: the user's chosen tones and every tone the server lists. */
@Suppress("UNCHECKED_CAST")
object ToneRepository {
    /** The chosen tones, in the user's order (ToneStore.getPending(), loaded from preferences). */
    @JvmStatic
    val customTones: ArrayList<KeyboardTone> get() = ToneStore.getPending() as ArrayList<KeyboardTone>

    /** Every tone of the last /tone/list answer (ToneStore.pending). */
    @JvmStatic
    val cachedTones: ArrayList<KeyboardTone> get() = ToneStore.pending as ArrayList<KeyboardTone>
}
