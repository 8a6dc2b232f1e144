/*
 * Runs FetchTonesAction on the IO dispatcher and drops its result, so only the repository updates
 * remain.
 */
package app.deviceid

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadLocalTonesAction {

    suspend operator fun invoke() {

        withContext(Dispatchers.IO) {
            FetchTonesAction()()
        }
    }
}
