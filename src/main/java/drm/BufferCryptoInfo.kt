package drm

import android.media.MediaCodec

/** Stand-in for a buffer's crypto info wrapper. */
class BufferCryptoInfo(@JvmField val cryptoInfo: MediaCodec.CryptoInfo)
