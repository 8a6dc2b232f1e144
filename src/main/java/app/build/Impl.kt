/*
 * Returns the SDK extension version on API 30 and later, and 0 on older versions, which lack
 * SdkExtensions.
 */
package app.build

import android.os.Build
import android.os.ext.SdkExtensions

/** Reads the SDK extension versions that BuildCompat asks for on API 30 and later. */
object Impl {
    @JvmStatic
    fun setExtensionVersion(extension: Int): Int =
        if (Build.VERSION.SDK_INT >= 30) SdkExtensions.getExtensionVersion(extension) else 0
}
