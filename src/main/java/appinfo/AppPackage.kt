/*
 * Reads the running package's name and version name from a Context. The version falls back to an
 * empty string when the package info has no version name.
 */
package appinfo

import android.content.Context

/** The installed package's name and version name. */
object AppPackage {
    @JvmStatic
    fun name(context: Context): String = context.packageName

    /** Throws `PackageManager.NameNotFoundException` when the package is not installed. */
    @JvmStatic
    fun version(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
