package app.lifecycle

import actions.Action
import android.view.View
import app.chat.ChatHeightUpdater

/** Stand-in for the attacher CalendarItemStyle.attachView makes for a view and its action. */
class PopupAttacher(
    @JvmField val view: View,
    @JvmField val action: Action,
    @JvmField val flags: Int,
    @JvmField val extra: Any?,
    @JvmField val heightUpdater: ChatHeightUpdater?
)
