/*
 * Covers the life of a DRM session: opening a session id, asking for and supplying keys, querying
 * or restoring them, building a CryptoConfig for decoding, then closing and releasing. Session and
 * key-set ids travel as byte arrays, and event listeners use media3's ExoMediaDrm types.
 */
package drm

import androidx.media3.decoder.CryptoConfig
import androidx.media3.exoplayer.drm.ExoMediaDrm

/** A DRM session source (DeviceIdProvider's is a dummy that opens none). */
interface DrmSessionSource {
    fun openSession(): ByteArray
    fun closeSession()
    fun closeSessionBytes(sessionId: ByteArray)
    fun setOnEventListener(listener: ExoMediaDrm.OnEventListener?)
    fun getKeyRequest(initData: ByteArray?, dataList: List<*>?, keyType: Int, parameters: HashMap<*, *>?): ExoMediaDrm.KeyRequest
    fun provideKeyResponse(keySetId: ByteArray, response: ByteArray): ByteArray
    fun getProvisionRequest(): ExoMediaDrm.ProvisionRequest
    fun restoreKeys(response: ByteArray)
    fun restoreKeySet(sessionId: ByteArray, keySetId: ByteArray)
    fun parseKeys(sessionId: ByteArray?): Map<*, *>
    fun requiresSecureDecoder(mimeType: String?, sessionId: ByteArray?): Boolean
    fun createDrmSession(sessionId: ByteArray?): CryptoConfig
    fun release()
}
