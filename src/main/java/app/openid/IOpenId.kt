package app.openid

import android.os.IInterface

/** Stand-in for the OpenID service interface (com.heytap.openid.IOpenID). */
interface IOpenId : IInterface
