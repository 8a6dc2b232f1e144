/*
 * Plain holders for a track list. An Item passes a chosen label to its callback, its Owner holds
 * the settings PopupWindow, and each Source row links a track index and a label to a Group that
 * wraps a media3 TrackGroup.
 */
package app.login

import android.widget.PopupWindow
import androidx.media3.common.TrackGroup

/**
 * A track list's rows as LoginClickListener's track branch uses them (the shape of media3
 * PlayerControlView's track adapter, whose own classes are private).
 */
class TrackSelectionRows {
    /** The track list: it reports the chosen track's label; its owner's window closes after a choice. */
    class Item(@JvmField val owner: Owner, private val onSelected: (String) -> Unit) {
        /**
         * Only passes the label to the callback given at construction; nothing else happens here.
         */
        fun onTrackSelected(label: String) = onSelected(label)
    }

    /** The settings window the track list shows in. */
    class Owner(@JvmField val dialog: PopupWindow)

    /** One row: the track's index in its group, the group, and the label it shows. */
    class Source(@JvmField val value: Int, @JvmField val group: Group, @JvmField val label: String)

    /** A group of tracks of one type. */
    class Group(@JvmField val mediaGroup: TrackGroup)
}
