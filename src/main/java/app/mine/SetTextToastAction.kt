package app.mine

import android.widget.Toast
import app.bottomsheet.BottomSheetContainer
import com.taldatra.lianyu.ui.mine.CommonSettingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SetTextToastAction(
    private val activity: CommonSettingActivity,
    private val message: String,
    private val sheet: BottomSheetContainer
) {
    suspend fun run() {
        val viewModel: LazyViewModel by activity.viewModelLazy
        // The UI is updated only after submitText returns. If it throws, the toast, the text
        // change and the sheet removal are all skipped.
        withContext(Dispatchers.IO) {
            viewModel.submitText(null, message)
        }
        val doneText = R1.StringTable[-3656708220371437949L]
        Toast.makeText(AppContextHolder.context, doneText, Toast.LENGTH_SHORT).show()
        val binding = activity.binding
        binding.textView.text = message
        sheet.removeFromParent()
    }
}
