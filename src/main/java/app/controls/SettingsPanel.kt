/*
 * Keeps a player's settings popup together with its anchor button and its adapters. Showing a list
 * puts that adapter into the popup's content and then opens the popup below an anchor.
 */
package app.controls

import android.content.res.Resources
import android.view.View
import android.widget.PopupWindow
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView

/**
 * A player's settings panel as ClickDispatcher's track rows use it (the shape of media3
 * PlayerControlView's settings, whose own members are private): the player, the settings list
 * and its popup window.
 */
class SettingsPanel(
    @JvmField var player: Player?,
    @JvmField val resources: Resources,
    @JvmField val settingsWindow: PopupWindow,
    @JvmField val settingsButton: View,
    @JvmField val settingsAdapter: SettingsList,
    @JvmField val primaryAdapter: RecyclerView.Adapter<*>,
    @JvmField val secondaryAdapter: RecyclerView.Adapter<*>
) {
    /** The settings rows' second lines, by position. */
    class SettingsList(@JvmField val subTexts: Array<String?>)

    /** Shows [adapter] in the settings window, below [anchor]. */
    fun showSettingsWindow(adapter: RecyclerView.Adapter<*>, anchor: View) {
        (settingsWindow.contentView as? RecyclerView)?.adapter = adapter
        /**
         * When the content view is not a RecyclerView, the adapter is not set, but the window
         * still opens with its current content.
         */
        settingsWindow.showAsDropDown(anchor)
    }
}
