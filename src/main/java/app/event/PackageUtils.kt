/*
 * A thin wrapper over PackageManager.getPackageInfo. An unknown package throws
 * NameNotFoundException instead of returning null.
 */
package app.event

import android.content.Context
import android.content.pm.PackageInfo

/** Package helpers: the package info of [packageName] with [flags]. */
object PackageUtils {
    @JvmStatic
    fun getPackageInfo(context: Context, packageName: String, flags: Int): PackageInfo? =
        context.packageManager.getPackageInfo(packageName, flags)
}
