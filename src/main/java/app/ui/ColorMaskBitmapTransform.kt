/*
 * Tints an image by drawing it onto a pooled bitmap and then filling the whole bitmap with a
 * rectangle in the given colour, so the colour's alpha decides how much of the image shows
 * through. Equality, hashing and the disk-cache key all come from the colour alone, so Glide
 * treats two instances with the same colour as one transform and can reuse cached results.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.Key
import com.bumptech.glide.util.Util
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

class ColorMaskBitmapTransform(@JvmField val color: Int) : BitmapTransformation() {

    companion object {
        @JvmField
        val idBytes: ByteArray = "com.base.view.image.glide.transformation.ColorMaskBitmapTransform".toByteArray(Key.CHARSET)
    }

    override fun transform(pool: BitmapPool, inBitmap: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Only RGBA_F16 input keeps its config; every other config, including a null one, is
        // normalised to ARGB_8888.
        val format = if (Bitmap.Config.RGBA_F16 == inBitmap.config) Bitmap.Config.RGBA_F16 else Bitmap.Config.ARGB_8888
        val matchingBitmap: Bitmap = if (format == inBitmap.config) {
            inBitmap
        } else {
            val pooled = pool.get(inBitmap.width, inBitmap.height, format)
            Canvas(pooled).drawBitmap(inBitmap, 0.0f, 0.0f, null as Paint?)
            pooled
        }

        // The output takes the source's size, not outWidth/outHeight, so this transform never
        // resizes.
        val bitmap = pool.get(matchingBitmap.width, matchingBitmap.height, matchingBitmap.config)
        bitmap.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = this.color
        val canvas = Canvas(bitmap)
        // A reused pooled bitmap may hold old pixels, so it is cleared to transparent first.
        canvas.drawColor(0)
        canvas.drawBitmap(matchingBitmap, 0.0f, 0.0f, null as Paint?)
        // Drawn after the image, so the colour sits on top across the full width and height.
        canvas.drawRect(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat(), paint)
        canvas.setBitmap(null)

        if (matchingBitmap != inBitmap) {
            pool.put(matchingBitmap)
        }

        return bitmap
    }

    override fun equals(other: Any?): Boolean {
        return other is ColorMaskBitmapTransform && other.color == this.color
    }

    override fun hashCode(): Int {
        return Util.hashCode(1763995870, Util.hashCode(this.color, 17))
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ColorMaskBitmapTransform.idBytes)
        // ByteBuffer's default big-endian order means a colour of 0x80FF0000 adds the bytes 80 FF
        // 00 00 after the class id bytes.
        val data = ByteBuffer.allocate(4).putInt(this.color).array()
        messageDigest.update(data)
    }
}
