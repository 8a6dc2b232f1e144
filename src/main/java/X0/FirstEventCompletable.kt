package X0

import Illlll.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2
import tasks.DisposableTask

/** Stand-in for an Rx Completable that completes on the first element of [source]. */
class Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2(val source: Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2) {
    /** Subscribe: [observer] completes on the first event and is disposed with it. */
    fun Wwwwwwwwwwwwwwwwwwwwwwww(observer: DisposableTask) {
        observer.attach(source)
    }
}
