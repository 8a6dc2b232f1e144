/*
 * A settings row reports its position in the list and the panel it belongs to.
 */
package app.controls

/** A settings row: its position in the list and the panel it belongs to. */
interface SettingsRow {
    val holder: SettingsPanel

    fun itemPosition(): Int
}
