/*
 * Declares the binder interface that takes a push message with its callback.
 */
package app.push.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface PushInvoker extends IInterface {

    void dispatch(PushMessage message, PushCallback callback) throws RemoteException;
}
