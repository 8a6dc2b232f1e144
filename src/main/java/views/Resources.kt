package views

import android.content.Context
import android.content.res.Resources
import androidx.core.content.ContextCompat

/** Density-independent pixels to pixels, on the system display metrics. */
val Int.dp: Int get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** A colour resource's value for this context's theme. */
fun Context.color(id: Int): Int = ContextCompat.getColor(this, id)
