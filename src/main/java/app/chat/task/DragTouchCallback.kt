/*
 * Runs one of three actions, picked by selector when the object is built. Selector 0 saves tones
 * as the pending tone list, stores a copy in the session cache, closes the activity, shows a toast
 * and posts true to ToneStore.liveData. Selector 1 or any other value adds the passed KeyboardTone
 * to tones and refreshes one of the two recycler views.
 */
package app.chat.task

import android.widget.Toast
import app.api.UserSession
import app.deviceid.ToneStore
import app.network.util.NetworkStatus
import com.bumptech.glide.load.data.KeyboardTone
import com.bumptech.glide.load.data.UserCustomKeyboardTone
import com.taldatra.lianyu.ui.keyboard.KeyboardSettingActivity
import kotlin.jvm.internal.Lambda
import strings.StringTable

class DragTouchCallback(
    val tones: ArrayList<KeyboardTone>,
    val activity: KeyboardSettingActivity,
    val selector: Int
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {
    /**
     * Because selector never changes, each instance always runs the same branch. Branch 0 ignores
     * p1.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> {
            // Clearing first makes the saved tones an exact copy of tones rather than the old order plus
            // new entries.
            ToneStore.getPending().clear()
            ToneStore.getPending().addAll(tones)
            // toMutableList makes a new list, so later edits to tones do not change the object
            // being cached.
            UserSession.cache.putObject(
                UserCustomKeyboardTone(tones.toMutableList()),
                StringTable.StringTable.getString(-3656751191519234429L)
            )
            activity.finish()
            Toast.makeText(
                NetworkStatus.AppContextHolder.context,
                StringTable.StringTable.getString(-3656724433872980349L),
                Toast.LENGTH_SHORT
            ).show()
            // Notify observers that the saved tone order changed
            ToneStore.liveData.postValue(true)
        }

        1 -> {
            // p1 must be a KeyboardTone. Any other value, or null, makes the cast throw before
            // anything is added.
            tones.add(p1 as KeyboardTone)
            // The new item's position is not reported, so the whole list is redrawn. The ?. skips
            // the refresh when no adapter is attached.
            activity.binding.toneRecycler.adapter?.notifyDataSetChanged()
            Unit
        }

        else -> {
            tones.add(p1 as KeyboardTone)
            // Same as branch 1, but it redraws selectedRecycler instead of toneRecycler.
            activity.binding.selectedRecycler.adapter?.notifyDataSetChanged()
            Unit
        }
    }
}
