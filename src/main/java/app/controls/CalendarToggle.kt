/*
 * Declared as a fun interface, so a lambda can implement the toggle.
 */
package app.controls

/** A date picker's header toggle between the day grid and the year list. */
fun interface CalendarToggle {
    fun toggleVisibleSelector()
}
