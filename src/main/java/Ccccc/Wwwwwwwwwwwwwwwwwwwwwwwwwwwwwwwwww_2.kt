package Ccccc

import android.graphics.Bitmap

/** A bitmap pool (DeviceIdProvider's is one that keeps nothing). */
interface Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 {
    fun recycleBitmap(bitmap: Bitmap)
    fun createBitmap(width: Int, height: Int, config: Bitmap.Config?): Bitmap
    fun createPooledBitmap(width: Int, height: Int, config: Bitmap.Config?): Bitmap
    fun setEventHandler(level: Int)
}
