/*
 * Declares the binder-exposed callback that receives a push message.
 */
package app.push.ipc;

import android.os.IInterface;

public interface PushCallback extends IInterface {
    void call(PushMessage message);
}
