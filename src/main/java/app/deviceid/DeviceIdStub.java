/*
 * Implements DeviceIdCall over three binder-based ID services, chosen by the type field: 1 selects
 * the MSA interface, 2 the ZUI interface, and any other value the Samsung one. asInterface turns
 * an IBinder into either the in-process implementation or a proxy that wraps the binder.
 * getDeviceId takes that object, casts it to the proxy class for the same type, sends transaction
 * code 1 under the matching interface token, and reads a single string from the reply. Both
 * methods switch on the same field, so one instance always pairs a descriptor with its own proxy
 * class. A static helper also launches GenerateActivity with an integer extra.
 */
package app.deviceid;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.taldatra.lianyu.ui.chat.GenerateActivity;

import app.event.DeviceIdCall;

import app.idservice.MsaIdProxy;
import app.idservice.MsaIdStub;
import app.idservice.SamsungDeviceIdProxy;
import app.idservice.SamsungDeviceIdService;
import app.idservice.SamsungDeviceIdStub;
import app.idservice.MsaIdInterface;
import app.idservice.ZuiDeviceIdInterface;
import app.idservice.ZuiDeviceIdProxy;
import app.idservice.ZuiDeviceIdStub;

import strings.StringTable;

public final class DeviceIdStub implements DeviceIdCall
{
    /**
     * Fixed at construction; 1 and 2 pick MSA and ZUI, every other value, including 0 and
     * negatives, falls to the Samsung branch in both methods.
     */
    public final int type;

    public DeviceIdStub(int type) {
        this.type = type;
    }

    /**
     * Starts GenerateActivity from the given context, passing n as an int extra under a key taken
     * from the string table.
     */
    public static void startGenerateActivity(final Context context, final int n) {
        StringTable.lookup(-3656683790597458301L);
        final Intent intent = new Intent(context, GenerateActivity.class);
        intent.putExtra(StringTable.lookup(-3656683824957196669L), n);
        context.startActivity(intent);
    }

    @Override
    public Object asInterface(IBinder binder) {
        // Stays null when binder is null, so a null binder yields null for every type.
        Object result = null;
        switch (this.type) {
            case 1: {
                // reading the stub's static field makes sure its class is initialized
                int initToken = MsaIdStub.initToken;
                if (binder != null) {
                    // localInterface is non-null only when the binder's implementation lives
                    // in this process.
                    final IInterface localInterface = binder.queryLocalInterface("com.bun.lib.MsaIdInterface");
                    if (localInterface != null && localInterface instanceof MsaIdInterface) {
                        result = localInterface;
                    } else {
                        // The proxy is built first and its remote binder assigned afterwards;
                        // getDeviceId later reads remote to send the transaction.
                        MsaIdProxy proxy = new MsaIdProxy();
                        result = proxy;
                        proxy.remote = binder;
                    }
                }
                return result;
            }
            case 2: {
                int initToken = ZuiDeviceIdStub.initToken;
                if (binder != null) {
                    final IInterface localInterface = binder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
                    if (localInterface != null && localInterface instanceof ZuiDeviceIdInterface) {
                        result = localInterface;
                    } else {
                        ZuiDeviceIdProxy proxy = new ZuiDeviceIdProxy();
                        result = proxy;
                        proxy.remote = binder;
                    }
                }
                return result;
            }
            default: {
                // Default branch, reached for any type other than 1 or 2, uses the Samsung service
                // descriptor.
                int initToken = SamsungDeviceIdStub.initToken;
                if (binder != null) {
                    final IInterface localInterface = binder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
                    if (localInterface != null && localInterface instanceof SamsungDeviceIdService) {
                        result = localInterface;
                    } else {
                        SamsungDeviceIdProxy proxy = new SamsungDeviceIdProxy();
                        result = proxy;
                        proxy.remote = binder;
                    }
                }
                return result;
            }
        }
    }

    @Override
    public Object getDeviceId(final Object o) throws RemoteException {
        // Stays null when the argument is null, which applies to types 1 and 2 only.
        String id = null;
        switch (this.type) {
            case 1: {
                MsaIdInterface msaInterface = (MsaIdInterface)o;
                if (msaInterface != null) {
                    // Requires o to be the proxy that asInterface builds for a binder from another
                    // process; any other MsaIdInterface implementation makes this cast throw.
                    final MsaIdProxy proxy = (MsaIdProxy)msaInterface;
                    // Both parcels come from the pool and go back in the finally block, reply
                    // first, even when transact or readException throws.
                    final Parcel data = Parcel.obtain();
                    final Parcel reply = Parcel.obtain();
                    try {
                        // The token must equal the descriptor the remote side checks before it
                        // handles the request.
                        data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
                        // Code 1 with flags 0 is a synchronous call; a false return only reads the
                        // stub's static field, and the reply is still parsed.
                        if (!proxy.remote.transact(1, data, reply, 0)) {
                            int initToken = MsaIdStub.initToken;
                        }
                        // Rethrows any exception the remote side wrote into the reply, before the
                        // string result is read.
                        reply.readException();
                        id = reply.readString();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                }
                return id;
            }
            case 2: {
                ZuiDeviceIdInterface zuiInterface = (ZuiDeviceIdInterface)o;
                if (zuiInterface != null) {
                    final ZuiDeviceIdProxy proxy = (ZuiDeviceIdProxy)zuiInterface;
                    final Parcel data = Parcel.obtain();
                    final Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                        proxy.remote.transact(1, data, reply, 0);
                        reply.readException();
                        id = reply.readString();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                }
                return id;
            }
            default: {
                // Unlike the first two branches there is no null check, so a null argument throws
                // NullPointerException when proxy.remote is read.
                final SamsungDeviceIdProxy proxy = (SamsungDeviceIdProxy)o;
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    proxy.remote.transact(1, data, reply, 0);
                    reply.readException();
                    // Returns from inside try; the finally block still recycles both parcels
                    // before the method exits.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
