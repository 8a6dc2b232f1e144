package app.chat.task

import app.deviceid.FetchTonesAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import strings.StringTable

/**
 * Loads the tone list on the IO dispatcher and builds a message that lists it.
 */
val loadTones: suspend CoroutineScope.() -> Unit = {
   val list = withContext(Dispatchers.IO) { FetchTonesAction()() } as List<*>
   val msg = StringTable.decode(-3656719374401505661L) + list
}
