/*
 * initToken is always 0; the number itself carries no meaning.
 */
package app.idservice

/** The com.zui.deviceidservice.IDeviceidInterface stub; reading [initToken] only makes sure it is loaded. */
object ZuiDeviceIdStub {
    @JvmField
    val initToken = 0
}
