/*
 * Shows two short toasts in order: a fixed lookup string, then the error's message.
 */
package app.agreement

import android.widget.Toast
import strings.StringTable
import com.taldatra.lianyu.ui.launch.LauncherActivity

class ErrorMessageToastCoroutine(
    private val activity: LauncherActivity,
    private val error: Throwable
) {
    suspend fun invoke() {
        Toast.makeText(activity, StringTable.getById(-3656692805733812605L), Toast.LENGTH_SHORT).show()
        // Uses a second lookup string when the throwable carries no message.
        Toast.makeText(activity, error.message ?: StringTable.getById(-3656692835798583677L), Toast.LENGTH_SHORT).show()
    }
}
