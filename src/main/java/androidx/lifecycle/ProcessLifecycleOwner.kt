/*
 * A process-level lifecycle owner whose activity counters and pause and stop flags are public
 * fields. Both flags start true, as if the process had already paused and stopped.
 */
package androidx.lifecycle

/**
 * Stand-in for AndroidX's ProcessLifecycleOwner (lifecycle-process is not served): its
 * started/resumed counts, pause/stop flags and registry, as UiTaskRunnable reads them.
 */
class ProcessLifecycleOwner : LifecycleOwner {
    /** Resumed activities. */
    @JvmField var resumedCounter: Int = 0
    /** Started activities. */
    @JvmField var startedCounter: Int = 0
    /** Whether ON_PAUSE was sent. */
    @JvmField var pauseSent: Boolean = true
    /** Whether ON_STOP was sent. */
    @JvmField var stopSent: Boolean = true
    /**
     * Passing this owner ties the registry to it; getLifecycle returns that same registry.
     */
    @JvmField val registry: LifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = registry
}
