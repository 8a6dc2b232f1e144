/*
 * Without corners, the horizontal padding is the shadow size and the vertical padding is 1.5 times
 * it. With corners, both add (1 − cos 45°) × radius, about 0.29 × radius. For example, shadow 4
 * and radius 10 give 6.93 horizontal and 8.93 vertical.
 */
package drawable

import kotlin.math.cos

/** A card's shadow padding for a shadow size and corner radius. */
object CardRadiusHelper {
    private val COS_45 = cos(Math.toRadians(45.0))

    @JvmStatic
    fun horizontalPadding(shadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (shadowSize + (1 - COS_45) * cornerRadius).toFloat() else shadowSize

    @JvmStatic
    fun verticalPadding(shadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (shadowSize * 1.5f + (1 - COS_45) * cornerRadius).toFloat() else shadowSize * 1.5f
}
