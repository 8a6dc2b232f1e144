package app.login

import app.api.NetworkUtil

suspend fun requestJson(query: String) {
    val deferred = NetworkUtil
        .getApi()
        .fetchJson(query)
    // Suspends until the request finishes; the awaited value is discarded.
    deferred.await()
}
