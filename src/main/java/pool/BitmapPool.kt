/*
 * Declares a way to give back a bitmap, two ways to get one of a given size and config, and a
 * level setter.
 */
package pool

import android.graphics.Bitmap

/** A bitmap pool (DeviceIdProvider's is one that keeps nothing). */
interface BitmapPool {
    fun recycleBitmap(bitmap: Bitmap)
    fun createBitmap(width: Int, height: Int, config: Bitmap.Config?): Bitmap
    fun createPooledBitmap(width: Int, height: Int, config: Bitmap.Config?): Bitmap
    fun setEventHandler(level: Int)
}
