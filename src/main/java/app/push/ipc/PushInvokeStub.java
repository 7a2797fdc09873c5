package app.push.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder base for the push invoker; asInterface picks a local object or a remote proxy.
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
}
