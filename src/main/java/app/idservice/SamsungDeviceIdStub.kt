/*
 * initToken is always 0; the number itself carries no meaning.
 */
package app.idservice

/** The com.samsung.android.deviceidservice.IDeviceIdService stub; reading [initToken] only makes sure it is loaded. */
object SamsungDeviceIdStub {
    @JvmField
    val initToken = 0
}
