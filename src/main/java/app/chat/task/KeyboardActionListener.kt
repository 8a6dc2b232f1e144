package app.chat.task

import android.view.View
import android.view.inputmethod.EditorInfo
import app.clipboard.ClipboardDispatch
import app.clipboard.GetClipboardLambda
import app.course.FragmentDispatchTask
import strings.StringTable
import com.taldatra.lianyu.ui.keyboard.ChatInputMethodService

/**
 * action picks the click behaviour from the companion constants.
 */
class KeyboardActionListener(
    private val service: ChatInputMethodService,
    private val action: Int,
) : View.OnClickListener {
    companion object {
        private const val BACKSPACE = 0
        private const val ENTER = 1
    }

    override fun onClick(v: View) {
        when (action) {
            BACKSPACE -> {
                service.sendBackspace()
            }
            ENTER -> {
                // decoded values are not used
                StringTable.lookup(-3656722629986716029L)
                StringTable.lookup(-3656722728770963837L)
                // The connection is null while no editor is bound, and the send is then skipped.
                service.currentInputConnection?.performEditorAction(EditorInfo.IME_ACTION_SEND)
            }
            else -> {
                // Any action other than BACKSPACE or ENTER lands here, so new action codes need
                // their own branch above.
                val task = FragmentDispatchTask(24, v.context)
                ClipboardDispatch(
                    GetClipboardLambda(0, task),
                    InputTextSender(service, v, 1),
                    0,
                ).dispatch()
            }
        }
    }
}
