package service

/** How to ask a vendor id service: its interface [descriptor] and the transaction [code] that returns the id. */
class ServiceSpec(@JvmField val descriptor: String, @JvmField val code: Int)
