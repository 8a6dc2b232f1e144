/*
 * Operators wrap one source and subscribe to it when they are subscribed themselves.
 */
package reactive

/** Something an observer can subscribe to: a WeChat call, or an operator over one. */
interface ShareSource {
    fun subscribe(observer: ShareObserver)
}
