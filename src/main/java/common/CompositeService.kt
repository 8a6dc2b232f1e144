/*
 * Holds the four ValueSources, config, options and TaskExecutor passed to its constructor as
 * public final fields that Java reads without getters; it adds no behavior of its own.
 */
package common

import executor.TaskExecutor
import source.ValueSource

/** Stand-in for a service built from four sources, a config, options and an executor. */
class CompositeService(
    @JvmField val firstSource: ValueSource,
    @JvmField val secondSource: ValueSource,
    @JvmField val thirdSource: ValueSource,
    @JvmField val fourthSource: ValueSource,
    @JvmField val config: ServiceConfig,
    @JvmField val options: ServiceOptions,
    @JvmField val executor: TaskExecutor
) {
    companion object {
        @JvmField
        val DEFAULT = Any()
    }
}
