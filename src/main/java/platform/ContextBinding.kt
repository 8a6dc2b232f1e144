package platform

import android.content.Context

/** Stand-in for the context holder PlayerRenderer kind 4 keeps. */
class ContextBinding(@JvmField val context: Context, @JvmField val kind: Int)
