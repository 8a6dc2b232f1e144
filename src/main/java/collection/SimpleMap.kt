package collection

import androidx.collection.SimpleArrayMap

/** A small array-backed map (AndroidX's SimpleArrayMap). */
class SimpleMap : SimpleArrayMap<Any?, Any?>()
