/*
 * Shared do-nothing callback, passed where a () -> Unit action is required.
 */
package app.search

object NoOpAction : () -> Unit {

    override fun invoke() { }

}
