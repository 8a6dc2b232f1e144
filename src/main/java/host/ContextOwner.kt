package host

import android.content.Context

/** Holds the context receivers are registered on. */
class ContextOwner(@JvmField val context: Context)
