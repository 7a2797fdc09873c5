/*
 * Wraps a remote IBinder as a PushCallback, and asBinder hands back that same binder so it can be
 * written into a parcel again.
 */
package app.push.ipc;

import android.os.IBinder;

public final class PushCallbackProxy implements PushCallback {

    public static PushCallback defaultImpl;

    public IBinder remote;


    public PushCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public void call(PushMessage message) {

    }
}
