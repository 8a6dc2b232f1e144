/*
 * Joins the duration's decimal digits with the list's toString text and encodes that string as
 * UTF-8 bytes.
 */
package encoding

import lists.FrozenList

/** Stand-in for media3's CueEncoder: a cue list and its duration as bytes. */
object CueEncoder {
    @JvmStatic
    fun encode(durationUs: Long, cues: FrozenList): ByteArray = (durationUs.toString() + cues.toString()).toByteArray()
}
