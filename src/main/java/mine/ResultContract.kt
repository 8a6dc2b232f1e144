/*
 * Launches a content picker filtered to images and turns its result into the chosen Uri.
 */
package mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/** Picks a picture on the device (kind 0: any image) and returns its Uri, or null when cancelled. */
class ResultContract(private val kind: Int) : ActivityResultContract<Unit, Uri?>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(Intent.ACTION_GET_CONTENT).setType("image/*")

    /**
     * Any result code other than RESULT_OK, including a cancel, gives null, and so does an OK
     * result with no intent.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.data else null
}
