/*
 * Shows a 44 dp square overlay view while the service is started and removes it when the service
 * is destroyed. onStartCommand gets the window manager, inflates the layout, places the view at
 * xPosition and half of yPosition from the top-left corner, adds it, and attaches a
 * FloatingWindowDragListener that works on the service's drag fields. App.privacyAgreed is set to
 * true on start and to false on destroy.
 */
package com.taldatra.lianyu.ui.keyboard

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.chat.task.FloatingWindowDragListener
import app.chat.task.ScreenSizeLambda
import app.network.util.ViewBinder.dp
import strings.StringTable
import com.taldatra.lianyu.App
import com.taldatra.lianyu.R

class FloatingWindowService : Service() {

    var windowManager: WindowManager? = null
    var floatingView: View? = null

    // Drag state, read and written by FloatingWindowDragListener
    var dragging = false
    var downX = 0
    var downY = 0

    var downRawX = 0f
    var downRawY = 0f

    /**
     * Each lazy evaluates its ScreenSizeLambda once, on the first read of value in onStartCommand,
     * and later starts reuse that result.
     */
    val xPosition = lazy(ScreenSizeLambda(this, 1))
    val yPosition = lazy(ScreenSizeLambda(this, 0))

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Decoded values are not used
        StringTable.decode(-3656725919931664765L)
        StringTable.decode(-3656726014420945277L)
        App.privacyAgreed = false
        floatingView?.let {
            // The non-null assertion holds because floatingView is only set after onStartCommand
            // has assigned windowManager.
            windowManager!!.removeView(it)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        windowManager =
            getSystemService(WindowManager::class.java)

        val layoutInflater = LayoutInflater.from(this)
        val view = layoutInflater
            .inflate(R.layout.float_layout, null)

        val layoutParams =
            WindowManager.LayoutParams(
                dp(44), dp(44),
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
            )
        // With START and TOP gravity, x and y are offsets from the top-left corner; for example, a
        // yPosition of 2000 places the view 1000 pixels down.
        layoutParams.gravity = Gravity.START or Gravity.TOP

        layoutParams.x = xPosition.value
        layoutParams.y = yPosition.value / 2

        windowManager!!.addView(view, layoutParams)
        view.setOnTouchListener(
            FloatingWindowDragListener(
                this,
                layoutParams,
                view,
            )
        )
        floatingView = view

        App.privacyAgreed = true
        App.debugEnabled = false
        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent.
        return START_STICKY
    }

    companion object {
        const val defaultFlag = 0

        /** Starts the bubble; callers first check App.privacyAgreed, the service's running flag. */
        @JvmStatic
        fun start(context: Context) {
            context.startService(Intent(context, FloatingWindowService::class.java))
        }
    }
}
