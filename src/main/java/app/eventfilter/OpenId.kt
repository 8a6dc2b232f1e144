package app.eventfilter

/** Holder of one OpenID kind ("udid", "oaid", "vaid" or "aaid"). */
class OpenId(@JvmField val name: String)
