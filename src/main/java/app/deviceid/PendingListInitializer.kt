package app.deviceid

import com.bumptech.glide.load.data.KeyboardTone

/** Makes the list that DeviceIdRegistry's lazy holder keeps: all tones fetched, empty until the first fetch. */
object PendingListInitializer : () -> Any? {
    override fun invoke(): Any? = ArrayList<KeyboardTone>()
}
