/*
 * Delivers one kind of payment result over binder. The service calls payResult on a Proxy, which
 * writes the transaction number, a success flag as 1 or 0, the pay type and two extra strings. The
 * client's Stub reads them back in that order and calls its own payResult.
 */
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Single-pay results, sent by the service to the client (services older than 600). */
public interface ISinglePayCallBack extends IInterface {

    void payResult(String transNo, boolean success, String payType, String extra1, String extra2) throws RemoteException;

    abstract class Stub extends Binder implements ISinglePayCallBack {
        static final String DESCRIPTOR = "com.vivo.plugin.aidl.ISinglePayCallBack";
        /**
         * This is the only transaction code; any other code is passed to Binder's default
         * onTransact.
         */
        static final int TRANSACTION_payResult = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISinglePayCallBack asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // In-process callers get the Stub itself, so no parcelling happens; remote binders are
            // wrapped in a Proxy.
            return local instanceof ISinglePayCallBack ? (ISinglePayCallBack) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code != TRANSACTION_payResult) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            // Java evaluates arguments left to right, so the five reads happen in the order the
            // Proxy wrote them. readInt() != 0 turns the int back into the boolean.
            payResult(data.readString(), data.readInt() != 0, data.readString(), data.readString(), data.readString());
            reply.writeNoException();
            return true;
        }

        /** The sender's side of the interface (the service, or a stand-in for it). */
        public static class Proxy implements ISinglePayCallBack {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void payResult(String transNo, boolean success, String payType, String extra1, String extra2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(transNo);
                    data.writeInt(success ? 1 : 0);
                    data.writeString(payType);
                    data.writeString(extra1);
                    data.writeString(extra2);
                    // A blocking call: it returns after the receiver's payResult finishes, and
                    // readException then rethrows whatever the receiver reported.
                    remote.transact(TRANSACTION_payResult, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
