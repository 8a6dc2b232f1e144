package timeout

import android.content.Context

/** Stand-in for the task TimeoutPolicy runs with a context. */
class ContextTask(@JvmField val context: Context?, @JvmField val kind: Int)
