/*
 * Gives the service one generic channel into the client. Each call names a command and carries its
 * parameters as a map, and the receiving Stub hands both to onCommand. The service side holds a
 * Proxy from asInterface, and every call waits for the receiver to return.
 */
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/** The service's channel to the client (services 600 and newer): named commands and answers with their parameters. */
public interface IClient extends IInterface {

    void onCommand(String name, Map params) throws RemoteException;

    abstract class Stub extends Binder implements IClient {
        static final String DESCRIPTOR = "com.vivo.plugin.aidl.IClient";
        static final int TRANSACTION_onCommand = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IClient asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IClient ? (IClient) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the descriptor query directly; any other unknown code goes to Binder's
            // default handling.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code != TRANSACTION_onCommand) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            // Reads the command name first, then the parameter map as a HashMap using this class's
            // loader, matching Proxy.onCommand's write order.
            onCommand(data.readString(), data.readHashMap(getClass().getClassLoader()));
            reply.writeNoException();
            return true;
        }

        /** The sender's side of the interface (the service, or a stand-in for it). */
        public static class Proxy implements IClient {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onCommand(String name, Map params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(name);
                    // A null map is written as null and read back as null by readHashMap.
                    data.writeMap(params);
                    remote.transact(TRANSACTION_onCommand, data, reply, 0);
                    // Rethrows, on this side, any exception the receiver's onCommand reported
                    // through the reply.
                    reply.readException();
                } finally {
                    // Recycles both parcels even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
