/*
 * One class with two construction modes. The typeface constructor only fills the public typeface
 * and metadata fields. The context constructor stores what fetch needs, and fetch returns null
 * unless all three were set. fetch binds, makes one blocking binder call and unbinds in finally.
 */
package app.player

import android.content.Context
import android.content.Intent
import android.os.Parcel
import service.OaidServiceConnection
import service.ServiceSpec

/**
 * Two library classes under one name: a vendor id query that binds the service [intent]
 * names and asks it for the id as [spec] says (app.menu.BaseMenuItemHandler), and EmojiCompat's
 * MetadataRepo, a typeface with its emoji metadata (the keyboard's font loader).
 */
class GuideViews {
    @JvmField
    var typeface: android.graphics.Typeface? = null

    @JvmField
    var metadata: Any? = null

    private var context: Context? = null
    private var intent: Intent? = null
    private var spec: ServiceSpec? = null

    constructor(typeface: android.graphics.Typeface, metadata: Any?) {
        this.typeface = typeface
        this.metadata = metadata
    }

    constructor(context: Context, intent: Intent, spec: ServiceSpec) {
        this.context = context
        this.intent = intent
        this.spec = spec
    }

    /** The id the service returns, or null when it cannot be bound or fails. */
    fun fetch(): Any? {
        val context = context ?: return null
        val spec = spec ?: return null
        val intent = intent ?: return null
        val connection = OaidServiceConnection(0)
        // When bindService reports false, nothing is bound, so it returns null without unbinding.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) return null
        return try {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken(spec.descriptor)
                // spec.descriptor goes first as the interface token, then spec.code is sent with
                // flag 0, a blocking call, so reply is filled when transact returns.
                connection.getBinder().transact(spec.code, data, reply, 0)
                // A remote exception is rethrown here and, like any other exception, turns into a
                // null result.
                reply.readException()
                reply.readString()
            } finally {
                reply.recycle()
                data.recycle()
            }
        } catch (e: Exception) {
            null
        } finally {
            context.unbindService(connection)
        }
    }
}
