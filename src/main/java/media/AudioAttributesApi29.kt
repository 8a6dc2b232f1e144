/*
 * Keeps the API 29 builder call in a separate class and passes the policy through unchanged.
 */
package media

import android.media.AudioAttributes

/** API 29 audio attribute calls. */
object AudioAttributesApi29 {
    @JvmStatic
    fun setAllowedCapturePolicy(builder: AudioAttributes.Builder, policy: Int) {
        builder.setAllowedCapturePolicy(policy)
    }
}
