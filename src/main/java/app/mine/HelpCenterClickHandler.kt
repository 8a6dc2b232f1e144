/*
 * Runs one action when a view is clicked, chosen by the code given at construction: 0 closes the
 * activity, 1 and 2 select tab 0 or 1 and redraw the tabs, and any other code prepares the
 * activity's player and starts playback.
 */
package app.mine

import android.view.View
import com.taldatra.lianyu.ui.mine.HelpCenterActivity
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.common.Player

class HelpCenterClickHandler(
    private val activity: HelpCenterActivity,
    private val action: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (action) {
            0 -> {
                val marker = HelpCenterActivity.DEFAULT_TAB
                activity.finish()
            }
            1 -> {
                // The tab must be set before updateTabs, which redraws the tabs from this value.
                activity.selectedTab = 0
                activity.updateTabs()
            }
            2 -> {
                activity.selectedTab = 1
                activity.updateTabs()
            }
            else -> {
                val marker = HelpCenterActivity.DEFAULT_TAB
                val player = activity.getPlayer() as ExoPlayer
                player.prepare()
                val controller = activity.getPlayer() as Player
                (controller as ExoPlayer).setPlayWhenReady(true)
                (activity.getPlayer() as ExoPlayer).setPlayWhenReady(true)
            }
        }
    }
}
