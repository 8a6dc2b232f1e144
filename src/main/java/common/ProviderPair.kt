package common

/** Stand-in for a pair of providers. */
class ProviderPair(@JvmField val first: Any?, @JvmField val second: Any?)
