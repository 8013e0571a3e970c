// Stand-in for the TodayStep step service interface (AIDL-style): the binder interface and its Stub.
package android.user.love.com.step;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IStepService extends IInterface {

    int getStepCount() throws RemoteException;

    void setCounting(boolean counting) throws RemoteException;

    abstract class Stub extends Binder implements IStepService {

        private static final String DESCRIPTOR = "android.user.love.com.step.IStepService";
        static final int TRANSACTION_getStepCount = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_setCounting = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IStepService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IStepService) {
                return (IStepService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_getStepCount) {
                data.enforceInterface(DESCRIPTOR);
                int count = getStepCount();
                reply.writeNoException();
                reply.writeInt(count);
                return true;
            } else if (code == TRANSACTION_setCounting) {
                data.enforceInterface(DESCRIPTOR);
                setCounting(data.readInt() != 0);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IStepService {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int getStepCount() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getStepCount, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setCounting(boolean counting) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(counting ? 1 : 0);
                    remote.transact(TRANSACTION_setCounting, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
