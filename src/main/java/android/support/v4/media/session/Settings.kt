/*
 * Reports whether the app holds the draw-over-other-apps permission, using the platform's
 * canDrawOverlays check.
 */
package android.support.v4.media.session

import android.content.Context

/** Tells whether this app may draw over other apps (the floating bubble's permission); also called AutoEnableChecker. */
object Settings {
    @JvmStatic
    fun isEnabled(context: Context): Boolean = android.provider.Settings.canDrawOverlays(context)
}
