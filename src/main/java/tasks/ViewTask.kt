/*
 * accept dispatches on kind; only 5 is handled, and any other kind fails when a value arrives, not
 * when the task is built.
 */
package tasks

import android.inputmethodservice.InputMethodService
import android.view.View
import androidx.core.util.Consumer

/**
 * A consumer of one text value, for a keyboard [service] and the [view] that asked for it; [kind] 5
 * types the text straight into the editor. [flag] is not read.
 */
class ViewTask(
    @JvmField val service: InputMethodService,
    @JvmField val view: View,
    @JvmField val kind: Int,
    @JvmField val flag: Boolean,
) : Consumer<Any?> {
    override fun accept(result: Any?) {
        when (kind) {
            // Position 1 puts the cursor after the text; with no connection nothing happens, and a
            // non-CharSequence result throws ClassCastException.
            5 -> service.currentInputConnection?.commitText(result as CharSequence, 1)
            else -> throw UnsupportedOperationException("ViewTask kind $kind")
        }
    }
}
