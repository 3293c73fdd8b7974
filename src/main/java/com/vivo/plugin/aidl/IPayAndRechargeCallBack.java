/*
 * Sends payment and recharge outcomes over binder using one identical set of fields: transaction
 * number, success flag, pay type and two extra strings. The two calls differ only in transaction
 * code, so Proxy funnels both through one send method, and Stub reads the fields once before
 * choosing which method to call.
 */
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Pay and recharge results, sent by the service to the client (services older than 600). */
public interface IPayAndRechargeCallBack extends IInterface {

    void payResult(String transNo, boolean success, String payType, String extra1, String extra2) throws RemoteException;

    void rechargeResult(String transNo, boolean success, String payType, String extra1, String extra2) throws RemoteException;

    abstract class Stub extends Binder implements IPayAndRechargeCallBack {
        static final String DESCRIPTOR = "com.vivo.plugin.aidl.IPayAndRechargeCallBack";
        /**
         * The code is the only thing that tells a pay result from a recharge result, since the
         * payload layout is shared.
         */
        static final int TRANSACTION_payResult = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_rechargeResult = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPayAndRechargeCallBack asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A same-process binder is returned as the Stub itself; any other binder gets a Proxy.
            return local instanceof IPayAndRechargeCallBack ? (IPayAndRechargeCallBack) local : new Proxy(binder);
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
            // Any other code, including unknown ones, goes to Binder's default handling before any
            // field is read.
            if (code != TRANSACTION_payResult && code != TRANSACTION_rechargeResult) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            String transNo = data.readString();
            // The boolean travels as an int. Any nonzero value reads as true, and Proxy only ever
            // writes 1 or 0.
            boolean success = data.readInt() != 0;
            String payType = data.readString();
            String extra1 = data.readString();
            String extra2 = data.readString();
            // All fields are parsed in send's order before dispatch, so both methods get identical
            // parsing. For example, code FIRST_CALL_TRANSACTION + 1 reaches rechargeResult.
            if (code == TRANSACTION_payResult) {
                payResult(transNo, success, payType, extra1, extra2);
            } else {
                rechargeResult(transNo, success, payType, extra1, extra2);
            }
            reply.writeNoException();
            return true;
        }

        /** The sender's side of the interface (the service, or a stand-in for it). */
        public static class Proxy implements IPayAndRechargeCallBack {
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
                send(TRANSACTION_payResult, transNo, success, payType, extra1, extra2);
            }

            @Override
            public void rechargeResult(String transNo, boolean success, String payType, String extra1, String extra2) throws RemoteException {
                send(TRANSACTION_rechargeResult, transNo, success, payType, extra1, extra2);
            }

            /**
             * Writes the payload for both calls. The code alone decides which receiver method
             * runs, so passing the wrong one reports a pay result as a recharge, or the other way
             * round.
             */
            private void send(int code, String transNo, boolean success, String payType, String extra1, String extra2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(transNo);
                    data.writeInt(success ? 1 : 0);
                    data.writeString(payType);
                    data.writeString(extra1);
                    data.writeString(extra2);
                    // Blocks until the receiver returns; readException then rethrows any error it
                    // reported, and finally recycles both parcels either way.
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
