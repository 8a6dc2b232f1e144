package app.chat.task

import data.ToneListLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import strings.StringDecoder

/**
 * Loads the tone list on the IO dispatcher and builds a message that lists it.
 */
val loadTones: suspend CoroutineScope.() -> Unit = {
   val list = withContext(Dispatchers.IO, ToneListLoader(2, null)) as List<*>
   val msg = StringDecoder.decode(-3656719374401505661L) + list
}
