/*
 * Carries account login and logout events across binder. The service holds a Proxy and calls it,
 * and the client's Stub subclass receives the calls in onTransact. Login sends a package name and
 * two maps; logout sends a package name and an int. Each call blocks until the receiver returns.
 */
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/** Account results, sent by the service to the client (services older than 600); accounts travel as maps. */
public interface IAccountCallBack extends IInterface {

    void onAccountLogin(String packageName, Map primary, Map secondary) throws RemoteException;

    void onAccountLogout(String packageName, int flags) throws RemoteException;

    abstract class Stub extends Binder implements IAccountCallBack {
        /**
         * Must equal the descriptor on the sending side, because enforceInterface rejects a call
         * whose token differs.
         */
        static final String DESCRIPTOR = "com.vivo.plugin.aidl.IAccountCallBack";
        static final int TRANSACTION_onAccountLogin = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onAccountLogout = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAccountCallBack asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A Stub from the same process is returned as itself, and a binder from another
            // process is wrapped in a Proxy, so callers treat both alike.
            return local instanceof IAccountCallBack ? (IAccountCallBack) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Maps are read with the class loader that loaded this Stub, so any custom value types
            // in them must be visible to that loader.
            ClassLoader loader = getClass().getClassLoader();
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onAccountLogin:
                    data.enforceInterface(DESCRIPTOR);
                    // Field order mirrors Proxy.onAccountLogin: package name, primary map, then
                    // secondary map. Swapping the two maps on one side alone would silently swap
                    // their meaning, since both arrive as HashMaps.
                    onAccountLogin(data.readString(), data.readHashMap(loader), data.readHashMap(loader));
                    // Tells the Proxy the call succeeded, so its readException returns without
                    // throwing.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onAccountLogout:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the package name, then the int, in the order Proxy.onAccountLogout
                    // writes them.
                    onAccountLogout(data.readString(), data.readInt());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** The sender's side of the interface (the service, or a stand-in for it). */
        public static class Proxy implements IAccountCallBack {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onAccountLogin(String packageName, Map primary, Map secondary) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Both parcels are recycled in finally whether transact succeeds or throws, so
                // each goes back to the pool exactly once.
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeMap(primary);
                    data.writeMap(secondary);
                    // Flags 0 make this a two-way call, so the sender waits until the receiver's
                    // onAccountLogin has returned.
                    remote.transact(TRANSACTION_onAccountLogin, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onAccountLogout(String packageName, int flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeInt(flags);
                    remote.transact(TRANSACTION_onAccountLogout, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
