/*
 * Keeps the API 32 builder call in a separate class and passes the behavior value through
 * unchanged.
 */
package media

import android.media.AudioAttributes

/** API 32 audio attribute calls. */
object AudioAttributesApi32 {
    @JvmStatic
    fun setSpatializationBehavior(builder: AudioAttributes.Builder, behavior: Int) {
        builder.setSpatializationBehavior(behavior)
    }
}
