/*
 * Shared lambda that does nothing when invoked.
 */
package app.home

internal val NoOpUnitLambda: () -> Unit = {}
