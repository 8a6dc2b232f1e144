/*
 * Sends every message to the debug log under one fixed tag.
 */
package com.taldatra.lianyu

import android.util.Log

object LogUtil {
    @JvmStatic
    fun log(message: String) {
        Log.d("LianYu", message)
    }
}
