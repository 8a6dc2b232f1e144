/*
 * Read once from Build.VERSION.SDK_INT when the object loads, so as written it is never null.
 */
package app.platform

import android.os.Build

/** The device's SDK level, for code that also runs where it may be unknown (null). */
object SdkVersion {
    @JvmField
    val sdkInt: Int? = Build.VERSION.SDK_INT
}
