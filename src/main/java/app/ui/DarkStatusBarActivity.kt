/*
 * A base activity that lets content draw under a transparent status bar and asks for dark status
 * bar icons, including through vendor-specific window flags found by reflection. onCreate sets the
 * window flags and then calls setStatusBarDarkMode. The class also shows the soft keyboard through
 * a lazily fetched input method service. It closes a loading dialog through a reference count:
 * only the call that takes refCount down from one dismisses the dialog and cancels the pending
 * task.
 */
package app.ui

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import app.base.BaseActivity
import app.core.LazyValue
import app.dispatch.DispatchTask
import app.lifecycle2.MainThreadDelay
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.math.max

abstract class DarkStatusBarActivity : BaseActivity() {

    init {
        // Allocated and discarded
        ArrayList<Any>()
    }

    @JvmField
    // The input method manager, as kind 11 of app.course.ActionDispatcher also returns it.
    val inputMethodManager = LazyValue { getSystemService("input_method") }
    @JvmField
    var pendingRunnable: DispatchTask? = null
    @JvmField
    var loadingDialog: MessageDialog? = null
    @JvmField
    var refCount = 0

    /**
     * Each reflective step sits in its own try, so a missing class, field or method skips only
     * that step. The decor view visibility is set before and after them, and the final assignment
     * is the one that stays.
     */
    fun setStatusBarDarkMode() {
        window.decorView.systemUiVisibility = 9472
        val windowClass: Class<*> = window.javaClass
        try {
            val miuiLayoutParamsClass = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val extraFlagStateBarDarkModeField = miuiLayoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            val statusBarDarkModeFlag = extraFlagStateBarDarkModeField.getInt(miuiLayoutParamsClass)

            // MIUI: dark status bar icons through Window.setExtraFlags
            val extraFlagField: Method = windowClass.getMethod("setExtraFlags", *arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE))
            // The same flag value is passed as both arguments to setExtraFlags.
            extraFlagField.invoke(window, statusBarDarkModeFlag, statusBarDarkModeFlag)
        } catch (e: Exception) {
            // Ignore exceptions for reflection on specific ROMs
        }
        try {
            // Meizu: dark status bar icons through LayoutParams.meizuFlags
            val windowParams: WindowManager.LayoutParams = window.attributes
            val meizuDarkFlag: Field = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags: Field = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            // These fields are looked up as declared fields, so access is forced before reading or
            // writing them.
            meizuDarkFlag.isAccessible = true
            meizuFlags.isAccessible = true
            val bit: Int = meizuDarkFlag.getInt(null)
            var value: Int = meizuFlags.getInt(windowParams)
            // OR keeps any flags already in meizuFlags and adds the dark-icon bit.
            value = value or bit
            meizuFlags.setInt(windowParams, value)
            // The changed params apply only once they are assigned back to the window.
            window.attributes = windowParams
        } catch (e: Exception) {
            // Ignore exceptions for reflection on specific ROMs
        }
        window.decorView.systemUiVisibility = 9216
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // statusBarColor takes effect only while FLAG_TRANSLUCENT_STATUS is off, so the
        // translucent flags are cleared before colour 0 makes the bar transparent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.decorView.systemUiVisibility = 1280
        @Suppress("DEPRECATION")
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = 0
        // Runs last, so its visibility value replaces the one set just above.
        setStatusBarDarkMode()
    }

    fun showKeyboard(view: View) {
        // A missing service gives null, and then nothing is shown.
        val imm = inputMethodManager.value as InputMethodManager?
        imm?.showSoftInput(view, 0)
    }

    fun dismissLoading() {
        // With refCount 2 the call only lowers it to 1. At 1 it cancels and dismisses, then drops
        // to 0. At 0, max keeps it at 0.
        if (refCount == 1) {
            pendingRunnable?.let {
                // Result unused
                scopeOwner()
                // Removing the task from the main handler stops it running after loading has
                // ended; pendingRunnable itself is not cleared.
                MainThreadDelay.mainHandler.removeCallbacks(it)
            }
            loadingDialog?.dismiss()
        }
        refCount = max(0, refCount - 1)
    }

    companion object {
        const val NONE = 0
    }
}
