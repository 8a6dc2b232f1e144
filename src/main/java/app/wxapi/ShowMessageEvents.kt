/*
 * The LiveData is created on the first read of instance.value and reused afterwards, so all
 * readers share one stream.
 */
package app.wxapi

import androidx.lifecycle.MutableLiveData

/** The messages WeChat asks this app to show (ShowMessageFromWX): the extension's key and the extension. */
object ShowMessageEvents {
    @JvmField
    val instance: Lazy<MutableLiveData<Pair<String, String>>> = lazy { MutableLiveData<Pair<String, String>>() }
}
