/*
 * One click handler serving two separate jobs, chosen by action. Action 0 shows the progress bar
 * and sends the account and password text to the login activity's view model. Any other value
 * applies a track-selection override on a media player and then closes the owning dialog. The four
 * constructor slots are untyped and are cast inside each branch, so a mismatched pairing throws
 * ClassCastException on click.
 */
package app.login

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import com.taldatra.lianyu.ui.login.LoginPwdActivity

class LoginClickListener(
    val subject: Any,
    val host: Any,
    val firstInput: Any,
    val secondInput: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(action) {
            0 -> {
                val progressBar = subject as ProgressBar
                progressBar.visibility = View.VISIBLE
                val activity = host as LoginPwdActivity
                val accountEt = firstInput as EditText
                val passwordEt = secondInput as EditText
                activity.viewModel.submitRegistration(accountEt.text.toString(), passwordEt.text.toString())
            }
            else -> {
                val item = subject as TrackSelectionRows.Item
                val player = host
                // If the player does not allow setting track selection parameters, the click does
                // nothing and the dialog stays open.
                if ((player as Player).isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    val mediaItem = player.trackSelectionParameters
                    val trackItemWrapper = mediaItem.buildUpon()
                    val track = firstInput as TrackGroup
                    val source = secondInput as TrackSelectionRows.Source
                    val trackList = listOf(source.value)
                    // Pins the single chosen track within this group and replaces any earlier
                    // override for the same track type.
                    trackItemWrapper.setOverrideForType(TrackSelectionOverride(track, trackList))
                    // Re-enables the group's track type so the override can take effect.
                    trackItemWrapper.setTrackTypeDisabled(source.group.mediaGroup.type, false)
                    player.trackSelectionParameters = trackItemWrapper.build()
                    // Reports the chosen label before dismissing the dialog.
                    item.onTrackSelected(source.label)
                    item.owner.dialog.dismiss()
                }
            }
        }
    }
}
