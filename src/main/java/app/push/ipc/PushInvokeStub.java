package app.push.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder base for the push invoker; asInterface picks a local object or a remote proxy, and
 * onTransact reads the proxy's dispatch transaction back into a dispatch call.
 */
public abstract class PushInvokeStub extends Binder implements PushInvoker {

    public static PushInvoker getDefaultImpl() {
        return PushInvokerProxy.defaultImpl;
    }

    public static PushInvoker asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // Returns the in-process implementation when the binder is local, avoiding a transaction.
        IInterface iIn = obj.queryLocalInterface("cn.asus.push.IAIDLInvoke");
        if (iIn != null && iIn instanceof PushInvoker) {
            return (PushInvoker) iIn;
        }
        return new PushInvokerProxy(obj);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 2) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface("cn.asus.push.IAIDLInvoke");
        PushMessage message = data.readInt() != 0 ? PushMessage.CREATOR.createFromParcel(data) : null;
        IBinder callback = data.readStrongBinder();
        dispatch(message, callback != null ? new PushCallbackProxy(callback) : null);
        return true;
    }
}
