package app.network.util

import android.app.Application
import android.content.Context

/** Holds the application, set once in App.onCreate, for code that has no Context of its own. */
object AppContextHolder {

    @JvmStatic
    lateinit var application: Application

    /** The application as a Context. */
    @JvmStatic
    val context: Context
        get() = application
}
