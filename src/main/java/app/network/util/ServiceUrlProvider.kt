/*
 * Implementations choose the lookup; callers must treat both null and an empty result as unknown.
 */
package app.network.util

/** Resolves a service key to its address (empty or null when unknown). */
interface ServiceUrlProvider {
    fun resolve(serviceKey: String): String?
}
