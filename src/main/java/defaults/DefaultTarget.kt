/*
 * A single shared instance, built privately and exposed to Java callers as a static field.
 */
package defaults

/** The target FragmentDispatchTask's no-argument form holds. */
class DefaultTarget private constructor() {
    companion object {
        @JvmField
        val INSTANCE = DefaultTarget()
    }
}
