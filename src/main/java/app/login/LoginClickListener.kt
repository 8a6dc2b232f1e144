package app.login

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import app.cache.BasePlayerController
import app.ui.focus.PlayerImpl
import com.taldatra.lianyu.ui.login.LoginPwdActivity
import lists.CourseStore
import playback.Holder
import playback.PlayCommand
import playback.Track
import tracks.TrackItem
import tracks.TrackItemWrapper

/**
 * The meaning of each Any field depends on action, and a mismatched type throws ClassCastException
 * in onClick.
 */
class LoginClickListener(
    val subject: Any,
    val host: Any,
    val firstInput: Any,
    val secondInput: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(action) {
            // Action 0 shows the progress bar, then submits the account and password text. Every
            // other value takes the track-selection path.
            0 -> {
                val progressBar = subject as ProgressBar
                progressBar.visibility = View.VISIBLE
                val activity = host as LoginPwdActivity
                val accountEt = firstInput as EditText
                val passwordEt = secondInput as EditText
                activity.viewModel.submitRegistration(accountEt.text.toString(), passwordEt.text.toString())
            }
            else -> {
                val item = subject as Commands.Item
                val player = host
                // Nothing happens unless command 29 is available, and the dialog then stays open.
                if ((player as Holder as BasePlayerController).isCommandAvailable(29)) {
                    val mediaItem = (player as PlayerImpl).trackItem()
                    val trackItemWrapper = TrackItemWrapper(mediaItem)
                    val track = firstInput as Track
                    val source = secondInput as Commands.Source
                    val trackList = CourseStore.tracksOf(source.value)
                    trackItemWrapper.enqueueCommand(PlayCommand(track, trackList))
                    trackItemWrapper.enableTrackType(source.group.mediaGroup.type)
                    player.attachHandler(TrackItem(trackItemWrapper))
                    item.onTrackSelected(source.label)
                    // The dialog closes only after the handler is attached and the label is
                    // reported.
                    item.owner.dialog.dismiss()
                }
            }
        }
    }
}
