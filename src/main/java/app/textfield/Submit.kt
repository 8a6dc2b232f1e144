/*
 * A fun interface, so a no-argument Kotlin lambda can be passed wherever a Submit is expected.
 */
package app.textfield

/** A text field's end-icon action. */
fun interface Submit {
    fun handleAction()
}
