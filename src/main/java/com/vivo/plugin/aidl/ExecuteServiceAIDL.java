/*
 * Defines the binder contract between a client app and a plugin service. Through it the client
 * registers callback binders or an IClient channel, hands over a death-watch token, and sends
 * named commands with a parameter map. Stub is the service side: its onTransact unpacks each call
 * and invokes the matching method. Proxy writes the same fields and blocks until the reply comes
 * back. Both ends must agree on the descriptor, the codes and the field order, or reads go out of
 * step.
 */
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/** The service the SDK binds to: registers the client's callbacks and executes its commands. */
public interface ExecuteServiceAIDL extends IInterface {

    void registerCallBack(String packageName, IAccountCallBack accountCallBack, IPayAndRechargeCallBack payCallBack,
                          int orientation, ISinglePayCallBack singlePayCallBack) throws RemoteException;

    void registerClient(IClient client, String packageName, String appId, int mode, int sdkVersion) throws RemoteException;

    void registerProcessDeath(IBinder token, String packageName) throws RemoteException;

    void execute(String packageName, String command, Map params) throws RemoteException;

    abstract class Stub extends Binder implements ExecuteServiceAIDL {
        /**
         * Proxy writes this string as the interface token, and enforceInterface in Stub checks it.
         * A different string on either end makes every call fail with a SecurityException.
         */
        static final String DESCRIPTOR = "com.vivo.plugin.aidl.ExecuteServiceAIDL";
        /**
         * Codes are numbered from FIRST_CALL_TRANSACTION in declaration order. Renumbering one on
         * only one side sends calls to the wrong method.
         */
        static final int TRANSACTION_registerCallBack = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_registerClient = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_registerProcessDeath = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_execute = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Registers this object as the local implementation of DESCRIPTOR, which is what
            // queryLocalInterface finds in asInterface.
            attachInterface(this, DESCRIPTOR);
        }

        public static ExecuteServiceAIDL asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // In the same process the binder is the Stub itself and is returned directly, so calls
            // skip parcelling. Otherwise a Proxy wraps the remote binder.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ExecuteServiceAIDL ? (ExecuteServiceAIDL) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_registerCallBack:
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the exact order Proxy.registerCallBack writes them:
                    // package name, account binder, pay binder, orientation, then single-pay
                    // binder. A null binder comes back as a null callback.
                    registerCallBack(data.readString(), IAccountCallBack.Stub.asInterface(data.readStrongBinder()),
                            IPayAndRechargeCallBack.Stub.asInterface(data.readStrongBinder()), data.readInt(),
                            ISinglePayCallBack.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_registerClient:
                    data.enforceInterface(DESCRIPTOR);
                    registerClient(IClient.Stub.asInterface(data.readStrongBinder()), data.readString(), data.readString(),
                            data.readInt(), data.readInt());
                    break;
                case TRANSACTION_registerProcessDeath:
                    data.enforceInterface(DESCRIPTOR);
                    registerProcessDeath(data.readStrongBinder(), data.readString());
                    break;
                case TRANSACTION_execute:
                    data.enforceInterface(DESCRIPTOR);
                    // The parameters arrive as a HashMap read with this class's loader. Its values
                    // must therefore be types that Parcel.writeMap can write and that this loader
                    // can find.
                    execute(data.readString(), data.readString(), data.readHashMap(getClass().getClassLoader()));
                    break;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            // Written after any of the four methods returns normally, so the caller's
            // readException finds no error.
            reply.writeNoException();
            return true;
        }

        /** The client's side: calls into the bound service. */
        public static class Proxy implements ExecuteServiceAIDL {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Turns a callback into its binder for writeStrongBinder. Null passes through, so an
             * unset callback arrives as null.
             */
            private static IBinder binderOf(IInterface callback) {
                return callback == null ? null : callback.asBinder();
            }

            /**
             * Sends synchronously (flags 0), then rethrows any exception the service reported.
             * Both parcels are recycled in finally, so data must not be used after this call.
             */
            private void call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private static Parcel start() {
                Parcel data = Parcel.obtain();
                // Every call starts with the interface token that Stub's enforceInterface checks.
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void registerCallBack(String packageName, IAccountCallBack accountCallBack, IPayAndRechargeCallBack payCallBack,
                                         int orientation, ISinglePayCallBack singlePayCallBack) throws RemoteException {
                Parcel data = start();
                data.writeString(packageName);
                data.writeStrongBinder(binderOf(accountCallBack));
                data.writeStrongBinder(binderOf(payCallBack));
                data.writeInt(orientation);
                data.writeStrongBinder(binderOf(singlePayCallBack));
                call(TRANSACTION_registerCallBack, data);
            }

            @Override
            public void registerClient(IClient client, String packageName, String appId, int mode, int sdkVersion) throws RemoteException {
                Parcel data = start();
                data.writeStrongBinder(binderOf(client));
                data.writeString(packageName);
                data.writeString(appId);
                data.writeInt(mode);
                data.writeInt(sdkVersion);
                call(TRANSACTION_registerClient, data);
            }

            @Override
            public void registerProcessDeath(IBinder token, String packageName) throws RemoteException {
                Parcel data = start();
                data.writeStrongBinder(token);
                data.writeString(packageName);
                call(TRANSACTION_registerProcessDeath, data);
            }

            @Override
            public void execute(String packageName, String command, Map params) throws RemoteException {
                Parcel data = start();
                data.writeString(packageName);
                data.writeString(command);
                // The map is flattened with writeMap and read back by Stub as a HashMap, whatever
                // Map type was passed in.
                data.writeMap(params);
                call(TRANSACTION_execute, data);
            }
        }
    }
}
