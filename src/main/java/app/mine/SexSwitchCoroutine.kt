/*
 * Handles one tap on the profile screen's sex switch: the change is synced through setSexCoroutine
 * on the IO dispatcher, then the fragment restyles its switch and a short confirmation toast
 * appears.
 */
package app.mine

import android.widget.Toast
import strings.StringTable
import app.network.util.AppContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * After the IO block, show resumes on the caller's dispatcher, where the view styling and toast
 * run.
 */
class SexSwitchCoroutine(private val owner: UserProfileFragment, private val sex: Int) {
    suspend fun show() {
        val viewModel = owner.controller.value
        // The IO sync is awaited first, so the switch style and toast change only after it
        // returns; if it throws, neither happens.
        withContext(Dispatchers.IO) { viewModel.setSexCoroutine(sex) }
        owner.applySwitchStyle(sex)
        // Sex 1 gets its own message; any other value uses the second string.
        val message = if (sex == 1) StringTable.get(-3656711810964097405L) else StringTable.get(-3656711841028868477L)
        Toast.makeText(AppContextHolder.context, message, Toast.LENGTH_SHORT).show()
    }
}
