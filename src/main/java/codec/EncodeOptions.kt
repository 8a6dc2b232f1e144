package codec

/** Stand-in for the options an encoder gets. */
class EncodeOptions
