package drm

/** A media crypto that decrypts nothing. */
class UnsupportedMediaCrypto
