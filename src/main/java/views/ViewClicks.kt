package views

import android.view.View

/** `view.onClick { ... }`: the plain click listener. */
fun View.onClick(block: (View) -> Unit) = setOnClickListener(block)

/** `view.clicks(listener)`: the same click listener, under the login screen's name. */
fun View.clicks(block: (View) -> Unit) = setOnClickListener(block)
