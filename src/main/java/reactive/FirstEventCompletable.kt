/*
 * Subscribing hands the event source to the observer's attach call; nothing is emitted from here.
 */
package reactive

import tasks.DisposableTask

/** Stand-in for an Rx Completable that completes on the first element of [source]. */
class FirstEventCompletable(val source: LifecycleEventSource) {
    /** Subscribe: [observer] completes on the first event and is disposed with it. */
    fun subscribe(observer: DisposableTask) {
        observer.attach(source)
    }
}
