/*
 * A Glide bitmap transformation that redraws the image into a transparent bitmap of the same size,
 * rounding only the corners picked by the CornerType to the given radius. transform paints through
 * a BitmapShader of the source. For each mode it fills rectangles that cover everything except the
 * square around each rounded corner, then fills a quarter-circle wedge inside each such square.
 * The output keeps the source size, and outWidth and outHeight are not read. equals, hashCode and
 * updateDiskCacheKey all depend on radius and type alone, so Glide treats two instances with the
 * same pair as the same transformation.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * 多种模式的圆角图
 */
class RoundedCornersTransformation(private val radius: Int, private val type: CornerType) :
    BitmapTransformation() {

    private val floatRadius = radius.toFloat()
    /**
     * Side of the square that bounds each corner arc; radius 10 gives a 20 by 20 oval box whose
     * quarter is the rounded corner.
     */
    private val floatDiameter = floatRadius * 2

    override fun transform(
        pool: BitmapPool,
        inBitmap: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // RGBA_F16 input is kept as is, anything else is drawn into an ARGB_8888 copy
        val softwareConfig =
            if (inBitmap.config == Bitmap.Config.RGBA_F16) Bitmap.Config.RGBA_F16 else Bitmap.Config.ARGB_8888
        // A source already in the chosen config is drawn from directly, while any other config is
        // first copied into a pooled bitmap of that config.
        val bitmap = when (softwareConfig) {
            inBitmap.config -> inBitmap
            else -> pool[inBitmap.width, inBitmap.height, softwareConfig].also {
                Canvas(it).drawBitmap(inBitmap, 0f, 0f, null)
            }
        }

        // A pooled bitmap may still hold old pixels, which is why the canvas is cleared before
        // drawing. Alpha is turned on because the cut corners must stay transparent.
        val result = pool[bitmap.width, bitmap.height, softwareConfig]
        result.setHasAlpha(true)

        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val paint = Paint().apply {
            isAntiAlias = true
            setShader(shader)
        }

        val canvas = Canvas(result)
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        val w = result.width.toFloat()
        val h = result.height.toFloat()

        when (type) {
            CornerType.ALL -> canvas.drawRoundRect(RectF(0f, 0f, w, h), floatRadius, floatRadius, paint)
            // Example with w 100, h 80, r 10: the first rect covers x 10 to 100 over the full
            // height, the second covers x 0 to 10 from y 10 down, and the wedge from 180° sweeping
            // 90° in the 0 to 20 box fills the remaining top-left corner. drawArc measures 0° at
            // three o'clock and turns clockwise, so 270° is the top, 0° the right and 90° the
            // bottom.
            CornerType.TOP_LEFT -> {
                canvas.drawRect(RectF(floatRadius, 0f, w, h), paint)
                canvas.drawRect(RectF(0f, floatRadius, floatRadius, h), paint)
                canvas.drawArc(RectF(0f, 0f, floatDiameter, floatDiameter), 180f, 90f, true, paint)
            }
            CornerType.TOP_RIGHT -> {
                canvas.drawRect(RectF(0f, 0f, w - floatRadius, h), paint)
                canvas.drawRect(RectF(w - floatRadius, floatRadius, w, h), paint)
                canvas.drawArc(
                    RectF(
                        w - floatDiameter,
                        0f,
                        w,
                        floatDiameter
                    ), 270f, 90f, true, paint
                )
            }
            CornerType.BOTTOM_LEFT -> {
                canvas.drawRect(RectF(0f, 0f, w, h - floatRadius), paint)
                canvas.drawRect(RectF(floatRadius, h - floatRadius, w, h), paint)
                canvas.drawArc(
                    RectF(
                        0f,
                        h - floatDiameter,
                        floatDiameter,
                        h
                    ), 90f, 90f, true, paint
                )
            }
            CornerType.BOTTOM_RIGHT -> {
                canvas.drawRect(RectF(0f, 0f, w, h - floatRadius), paint)
                canvas.drawRect(RectF(0f, h - floatRadius, w - floatRadius, h), paint)
                canvas.drawArc(
                    RectF(
                        w - floatDiameter,
                        h - floatDiameter,
                        w,
                        h
                    ), 0f, 90f, true, paint
                )
            }
            // The lower rect spans the full width below y = r. The top strip runs only between the
            // two corner squares, and each of those squares gets its own wedge.
            CornerType.TOP -> {
                canvas.drawRect(RectF(0f, floatRadius, w, h), paint)
                canvas.drawRect(RectF(floatRadius, 0f, w - floatRadius, floatRadius), paint)
                canvas.drawArc(RectF(0f, 0f, floatDiameter, floatDiameter), 180f, 90f, true, paint)
                canvas.drawArc(
                    RectF(w - floatDiameter, 0f, w, floatDiameter), 270f, 90f,
                    true, paint
                )
            }
            // The same pattern applies to each two-corner mode: a wide rect, a strip between the
            // two rounded squares, and one wedge per rounded corner.
            CornerType.RIGHT -> {
                canvas.drawRect(RectF(0f, 0f, w - floatRadius, h), paint)
                canvas.drawRect(RectF(w - floatRadius, floatRadius, w, h - floatRadius), paint)
                canvas.drawArc(
                    RectF(
                        w - floatDiameter,
                        0f,
                        w,
                        floatDiameter
                    ), 270f, 90f,
                    true, paint
                )
                canvas.drawArc(
                    RectF(
                        w - floatDiameter,
                        h - floatDiameter,
                        w,
                        h
                    ), 0f, 90f,
                    true, paint
                )
            }
            CornerType.BOTTOM -> {
                canvas.drawRect(RectF(0f, 0f, w, h - floatRadius), paint)
                canvas.drawRect(RectF(floatRadius, h - floatRadius, w - floatRadius, h), paint)
                canvas.drawArc(
                    RectF(
                        0f,
                        h - floatDiameter,
                        floatDiameter,
                        h
                    ), 90f, 90f,
                    true, paint
                )
                canvas.drawArc(
                    RectF(
                        w - floatDiameter,
                        h - floatDiameter,
                        w,
                        h
                    ), 0f, 90f,
                    true, paint
                )
            }
            CornerType.LEFT -> {
                canvas.drawRect(RectF(floatRadius, 0f, w, h), paint)
                canvas.drawRect(RectF(0f, floatRadius, floatRadius, h - floatRadius), paint)
                canvas.drawArc(RectF(0f, 0f, floatDiameter, floatDiameter), 180f, 90f, true, paint)
                canvas.drawArc(
                    RectF(0f, h - floatDiameter, floatDiameter, h), 90f, 90f,
                    true, paint
                )

            }
        }
        // Detaches the canvas from result once drawing is done.
        canvas.setBitmap(null)

        // Only the temporary copy goes back to the pool, and the caller's input bitmap is never
        // put there.
        if (bitmap != inBitmap) pool.put(bitmap)
        return result
    }

    /**
     * The key holds the fixed ID bytes, then radius as four big-endian bytes, then the type name.
     * A change to either field therefore changes the cached entry.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array())
        messageDigest.update(type.name.toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean {
        // Equality uses the same two fields as the disk key, so instances that compare equal also
        // produce the same cache key.
        if (other !is RoundedCornersTransformation) return false
        return radius == other.radius && type == other.type
    }

    override fun hashCode(): Int {
        // Folds radius and then type onto a fixed seed, so that equal instances get equal hashes.
        var result = Util.hashCode(29069004, 17)
        result = 31 * result + radius
        result = 31 * result + type.hashCode()
        return result
    }

    companion object {
        /**
         * Fixed prefix that every instance writes first into its disk cache key.
         */
        private val ID_BYTES = "com.example.bitmap.AllRoundCorners".toByteArray(Key.CHARSET)
    }
}
