/*
 * Passes a bound service's binder from the binding callback to a thread waiting in getBinder,
 * through a one-slot queue.
 */
package service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A connection to a vendor's OAID service; [getBinder] waits (up to 10 s) for the service's binder. */
class OaidServiceConnection(@JvmField val kind: Int) : ServiceConnection {
    /**
     * Capacity one: while a binder waits unread, offer drops any further one.
     */
    private val binders = LinkedBlockingQueue<IBinder>(1)

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        if (service != null) binders.offer(service)
    }

    override fun onServiceDisconnected(name: ComponentName?) {}

    /**
     * poll takes the binder out, so a second call waits for a new connect.
     */
    fun getBinder(): IBinder = binders.poll(10, TimeUnit.SECONDS) ?: throw RemoteException("OAID service did not connect")
}
