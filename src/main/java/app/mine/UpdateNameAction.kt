/*
 * Finishes a nickname edit from the settings screen's bottom sheet: run sends the rename through
 * MineViewModel on the IO dispatcher, then shows a toast, writes the new name into the activity's
 * text view and removes the sheet.
 */
package app.mine

import android.widget.Toast
import app.network.util.AppContextHolder
import app.bottomsheet.BottomSheetContainer
import com.taldatra.lianyu.ui.mine.CommonSettingActivity
import com.taldatra.lianyu.ui.mine.textView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import strings.StringTable

internal class UpdateNameAction(
    private val activity: CommonSettingActivity,
    private val message: String,
    private val sheet: BottomSheetContainer,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null
) : suspend (CoroutineScope) -> Unit {
    /**
     * Launching this object as a coroutine block runs the same flow as calling run directly.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val viewModel: MineViewModel by activity.viewModelLazy
        // The UI is updated only after updateName returns. If it throws, the toast, the text
        // change and the sheet removal are all skipped.
        withContext(Dispatchers.IO) {
            viewModel.updateName(null, message)
        }
        val doneText = StringTable.StringTable[-3656708220371437949L]
        Toast.makeText(AppContextHolder.context, doneText, Toast.LENGTH_SHORT).show()
        val binding = activity.binding
        // Shows the typed message as the new name; nothing here reads it back from the server.
        binding.textView.text = message
        sheet.removeFromParent()
    }
}
