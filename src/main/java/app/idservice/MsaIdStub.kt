/*
 * initToken is always 0; the number itself carries no meaning.
 */
package app.idservice

/** The com.bun.lib.MsaIdInterface stub; reading [initToken] only makes sure it is loaded. */
object MsaIdStub {
    @JvmField
    val initToken = 0
}
