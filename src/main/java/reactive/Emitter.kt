/*
 * Lets a writer push values or an error and ask whether it should stop.
 */
package reactive

/** The emitting side of a WeChat call, as the response mappers write to it. */
interface Emitter<T> {
    fun onNext(value: T)
    fun onError(error: Throwable)
    fun isDisposed(): Boolean
}
