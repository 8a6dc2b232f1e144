/*
 * Seven nullable, untyped slots named after CompositeService's parts; all start null, and nothing
 * here checks their types or whether they are set.
 */
package common

/** Stand-in for the module that holds a CompositeService's parts. */
class ServiceModule {
    @JvmField var firstSource: Any? = null
    @JvmField var secondSource: Any? = null
    @JvmField var thirdSource: Any? = null
    @JvmField var fourthSource: Any? = null
    @JvmField var config: Any? = null
    @JvmField var options: Any? = null
    @JvmField var executor: Any? = null
}
