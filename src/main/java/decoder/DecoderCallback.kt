package decoder

/** Stand-in for the decoder's callback interface. */
interface DecoderCallback
