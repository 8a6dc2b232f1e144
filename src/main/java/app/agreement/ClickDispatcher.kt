/*
 * Routes a click to one of several behaviours, chosen by the integer kind given at construction,
 * and casts target to the type that behaviour needs. The branches cover toggling or checking the
 * license checkbox, launching logout, dismissing dialogs and windows, resetting audio or text
 * track choices on a Media3 player, opening settings sub-windows, starting fade animations,
 * dismissing a bottom sheet, clearing a field, submitting, and toggling password masking. Kinds 0
 * to 11 each have their own branch, and any other kind toggles the calendar's visible selector.
 * The only stored state is the kind and target pair.
 */
package app.agreement

import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.lifecycle.lifecycleScope
import app.bottomsheet.BottomSheetContainer
import app.controls.AnimatorToggle
import app.controls.CalendarToggle
import app.controls.DialogHolder
import app.controls.DialogRequest
import app.controls.SettingsRow
import app.mine.LogoutAction
import app.network.util.launchGuarded
import app.textfield.ClearState
import app.textfield.PasswordState
import app.textfield.Submit
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.taldatra.lianyu.R
import com.taldatra.lianyu.ui.launch.CheckedLicenseView
import com.taldatra.lianyu.ui.login.LoginActivity
import com.taldatra.lianyu.ui.login.licenseView
import com.taldatra.lianyu.ui.mine.CommonSettingActivity

/**
 * Kind and target are fixed for the listener's lifetime, and target's runtime type must match the
 * class its branch casts to; otherwise the first click throws ClassCastException.
 */
class ClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val view = target as CheckedLicenseView
                // Only toggle when the click did not come from a text selection
                if (v is CheckedLicenseView && v.selectionStart == -1 && v.selectionEnd == -1) {
                    // Any running animator is cancelled and dropped before isChecked flips.
                    view.animator?.cancel()
                    view.animator = null
                    view.isChecked = !view.isChecked
                }
            }
            1 -> {
                (target as LoginActivity).binding.licenseView.setChecked(true)
            }
            2 -> {
                val activity = target as CommonSettingActivity
                // The logout work runs as a coroutine in the activity's lifecycleScope, so it is
                // bound to that activity's lifecycle.
                activity.lifecycleScope.launchGuarded(fn = LogoutAction(activity))
            }
            3 -> {
                DialogHolder.dismiss(target as DialogHolder)
            }
            4 -> {
                val request = target as DialogRequest
                val holder = request.holder
                val player = holder.player
                // When there is no player, or it does not allow setting track selection
                // parameters, the click does nothing and the settings window stays open.
                if (player != null && player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    val parameters = player.trackSelectionParameters
                    val builder = parameters.buildUpon()
                    // Clearing audio overrides and re-enabling the audio type puts audio back on
                    // automatic selection, and subTexts[1] is changed to the matching label.
                    builder.clearOverridesOfType(C.TRACK_TYPE_AUDIO)
                    builder.setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false)
                    // TrackSelectionParameters are immutable, so the rebuilt copy has to be
                    // assigned back before the player uses it.
                    player.trackSelectionParameters = builder.build()
                    holder.settingsAdapter.subTexts[1] = holder.resources.getString(R.string.exo_track_selection_auto)
                    holder.settingsWindow.dismiss()
                }
            }
            5 -> {
                val viewHolder = target as SettingsRow
                val position = viewHolder.itemPosition()
                val holder = viewHolder.holder
                val anchor = holder.settingsButton
                // Row 0 opens the primary adapter and row 1 the secondary one, both anchored to
                // settingsButton; any other position only closes the window.
                if (position == 0) {
                    holder.showSettingsWindow(holder.primaryAdapter, anchor)
                } else if (position == 1) {
                    holder.showSettingsWindow(holder.secondaryAdapter, anchor)
                } else {
                    holder.settingsWindow.dismiss()
                }
            }
            6 -> {
                val request = target as DialogRequest
                val holder = request.holder
                val player = holder.player
                if (player != null && player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    val parameters = player.trackSelectionParameters
                    val builder = parameters.buildUpon()
                    builder.clearOverridesOfType(C.TRACK_TYPE_TEXT)
                    // After text overrides are cleared, the flags value is passed through as
                    // given.
                    builder.setIgnoredTextSelectionFlags(-3)
                    player.trackSelectionParameters = builder.build()
                    holder.settingsWindow.dismiss()
                }
            }
            7 -> {
                val toggle = target as AnimatorToggle
                // Refresh always runs first, and a view whose id matches neither toggle id gets
                // only the refresh.
                toggle.refresh()
                when (v.id) {
                    R.id.toggle_expand -> toggle.fadeInRoot.start()
                    R.id.toggle_collapse -> toggle.fadeOutRoot.start()
                }
            }
            8 -> {
                val container = target as BottomSheetContainer
                // All four conditions must hold, so a tap on a sheet that is already hidden, or
                // whose coordinator is not visible, does nothing.
                if (container.cancelable
                    && container.binding.coordinator.visibility == View.VISIBLE
                    && container.getBehavior().state != BottomSheetBehavior.STATE_HIDDEN
                    && container.draggingCancelable
                ) {
                    container.dismiss()
                }
            }
            9 -> {
                val handler = target as ClearState
                val editText = handler.editText
                // A null editText makes the click a no-op, and onCleared is not called.
                if (editText != null) {
                    editText.text?.clear()
                    handler.onCleared()
                }
            }
            10 -> {
                (target as Submit).handleAction()
            }
            11 -> {
                val handler = target as PasswordState
                val input = handler.input
                if (input != null) {
                    // The cursor offset is saved before the transformation method changes so it
                    // can be put back afterwards; a negative offset is not restored.
                    val selection = input.selectionEnd
                    // Masked input becomes plain text; any other method, including none, switches
                    // to masking.
                    if (handler.input?.transformationMethod is PasswordTransformationMethod) {
                        input.transformationMethod = null
                    } else {
                        input.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selection >= 0) {
                        input.setSelection(selection)
                    }
                    // Refresh runs only after the masking state and cursor are settled.
                    handler.refresh()
                }
            }
            else -> (target as CalendarToggle).toggleVisibleSelector()
        }
    }
}
