package androidx.lifecycle

/**
 * Stand-in for AndroidX's ProcessLifecycleOwner (renamed; lifecycle-process is not served): its
 * started/resumed counts, pause/stop flags and registry, as UiTaskRunnable reads them.
 */
class Kkkkkkkkkkkkkkkkkkkkkkkkk_2 : LifecycleOwner {
    /** Resumed activities. */
    @JvmField var Wwwwwwwwwwwwwwwwwwwwwwwwwww: Int = 0
    /** Started activities. */
    @JvmField var Wwwwwwwwwwwwwwwwwwwwwwwwwwww: Int = 0
    /** Whether ON_PAUSE was sent. */
    @JvmField var Wwwwwwwwwwwwwwwwwwwwwwwwww: Boolean = true
    /** Whether ON_STOP was sent. */
    @JvmField var Wwwwwwwwwwwwwwwwwwwwwwwww: Boolean = true
    @JvmField val Wwwwwwwwwwwwwwwwwwwwwww: LifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = Wwwwwwwwwwwwwwwwwwwwwww
}
