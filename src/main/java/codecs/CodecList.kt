/*
 * Gives indexed access to codecs, with valid indexes from zero to below getCodecCount. It also
 * answers two secure-decoding queries per MIME type.
 */
package codecs

import android.media.MediaCodecInfo

/** The device's media codec list. */
interface CodecList {
    fun getCodecCount(): Int
    fun getCodecInfo(index: Int): MediaCodecInfo
    fun requiresSecureDecoderComponent(mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean
    fun isSecurePlaybackSupported(mediaSessionId: String, mimeType: String, codecCapabilities: MediaCodecInfo.CodecCapabilities): Boolean
}
