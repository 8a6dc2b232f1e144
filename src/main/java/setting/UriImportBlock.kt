/*
 * Builds a coroutine block, not yet run, that copies the content at a URI into one cache file and
 * uploads that file, both on Dispatchers.IO.
 */
package setting

import android.net.Uri
import app.mine.uploadFileCoroutine
import com.taldatra.lianyu.ui.mine.CommonSettingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation

/** The block that copies the picked picture at [uri] into the cache and uploads it as the avatar. */
fun UriImportBlock(activity: CommonSettingActivity, uri: Uri, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    val file = File(activity.cacheDir, "avatar.jpg")
    withContext(Dispatchers.IO) {
        // !! turns a null stream into NullPointerException; use closes both streams even if
        // copying throws.
        activity.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        uploadFileCoroutine(file)
    }
}
