package app.wxapi

/** How a WeChat call failed. */
enum class ShareFailure { CANCELLED, FAILED, TIMEOUT, LAUNCH_FAILED, SEND_FAILED }

/** A WeChat call's failure; [mode] says how it failed. */
class ShareException(val mode: ShareFailure) : Exception(mode.name)

/** The pay error handler's name for a WeChat call's failure. */
typealias PlanClickListener = ShareException
