package views

import android.view.View

/** `view.onClick { ... }`: the plain click listener. */
fun View.onClick(block: (View) -> Unit) = setOnClickListener(block)
