/*
 * Writes a CharSequence result into the input method service's name view and then refreshes panel
 * visibility. It acts as the consumer that KeyboardPanelHandler hands to ClipboardDispatch, so it
 * runs once the clipboard text is available.
 */
package app.chat.task

import android.view.View
import androidx.core.util.Consumer
import strings.StringTable

class InputTextSender(
    @JvmField val service: com.taldatra.lianyu.ui.keyboard.ChatInputMethodService,
    @JvmField val view: View,
    @JvmField val kind: Int,
) : Consumer<Any?> {

    override fun accept(result: Any?) {
        // The two branches do the same UI work. Only the string-table keys they look up differ.
        if (kind != 0) {
            (result as CharSequence).let {
                // A result that is not a CharSequence makes the cast throw, and a null binding
                // throws here before any text is set.
                service.binding!!.nameView.text = it.toString()
                service.updatePanelVisibility()
            }
            // Decoded strings are not used further
            StringTable.lookup(-3656729720977721725L)
            StringTable.lookup(-3656729819761969533L) + view
        } else {
            (result as CharSequence).let {
                service.binding!!.nameView.text = it.toString()
                service.updatePanelVisibility()
            }
            // Decoded strings are not used further
            StringTable.lookup(-3656725726658136445L)
            StringTable.lookup(-3656725825442384253L) + view
        }
    }
}
