/*
 * Prints the error's stack trace, then shows one short toast with a fixed lookup string; the
 * error's own message is never shown.
 */
package app.agreement

import android.widget.Toast
import strings.StringTable
import com.taldatra.lianyu.ui.launch.LauncherActivity

class ErrorToastCoroutine(
    private val activity: LauncherActivity,
    private val error: Throwable
) {
    suspend fun invoke() {
        error.printStackTrace()
        Toast.makeText(activity, StringTable.getById(-3656690606710557053L), Toast.LENGTH_SHORT).show()
    }
}
