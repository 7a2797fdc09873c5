/*
 * Marshals dispatch calls into a binder transaction with code 2. The parcel holds the interface
 * token, a 1/0 presence flag, the message if present, then the callback binder, in the same order
 * the stub's onTransact reads them back.
 */
package app.push.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class PushInvokerProxy implements PushInvoker {

    public static PushInvoker defaultImpl;

    public IBinder remote;

    public PushInvokerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final void dispatch(PushMessage message, PushCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("cn.asus.push.IAIDLInvoke");
            if (message != null) {
                // The leading int tells the reader whether a message follows; 0 makes it read null
                // and go straight to the binder.
                data.writeInt(1);
                message.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed. If transact returns
            // false and a default implementation is set, the call runs on that implementation
            // instead.
            if (!remote.transact(2, data, null, 1) && PushInvokeStub.getDefaultImpl() != null) {
                PushInvokeStub.getDefaultImpl().dispatch(message, callback);
            }
        } finally {
            data.recycle();
        }
    }
}
