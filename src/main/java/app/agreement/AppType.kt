/*
 * Maps each product to its application id, and checks whether the running context's package name
 * equals that id.
 */
package app.agreement

import android.content.Context
import com.taldatra.lianyu.App

/** The products this code base builds; each is one application id. */
enum class AppType(val packageName: String) {
    MAIN_LIANYU("com.taldatra.lianyu")
}

/** True when the running app is the product the caller belongs to. */
fun App.Companion.checkProductChannel(context: Context, type: AppType): Boolean =
    context.packageName == type.packageName
