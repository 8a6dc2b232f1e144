/*
 * Forwards each subscription straight to the wrapped call, unchanged.
 */
package reactive

/** A WeChat call as a source for the operators over it. */
class ReqResultSource(private val call: ShareSource) : ShareSource {
    override fun subscribe(observer: ShareObserver) = call.subscribe(observer)
}
