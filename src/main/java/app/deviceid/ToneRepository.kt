package app.deviceid

import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.load.data.KeyboardTone

/**
 * The keyboard tones over DeviceIdRegistry's storage: the user's chosen tones, every tone the
 * server lists, the saved choice, and the signal that the choice changed.
 */
@Suppress("UNCHECKED_CAST")
object ToneRepository {
    /** The chosen tones, in the user's order (DeviceIdRegistry.pending). */
    @JvmStatic
    val customTones: ArrayList<KeyboardTone> get() = DeviceIdRegistry.pending as ArrayList<KeyboardTone>

    /** Every tone of the last /tone/list answer. */
    @JvmStatic
    val cachedTones: ArrayList<KeyboardTone> get() = DeviceIdRegistry.getPending() as ArrayList<KeyboardTone>

    @JvmStatic
    val savedTones: ArrayList<KeyboardTone> get() = customTones

    /** Posts true when the saved choice changes. */
    @JvmStatic
    val state: MutableLiveData<Boolean> get() = DeviceIdRegistry.liveData as MutableLiveData<Boolean>

    /** Fetches /tone/list (FetchTonesAction). */
    suspend fun fetchTones(): List<KeyboardTone> = FetchTonesAction()()

    /** The tones saved in preferences (LocalTonesProvider). */
    @JvmStatic
    fun loadSelectedTones(): List<KeyboardTone> = LocalTonesProvider.instance()
}
