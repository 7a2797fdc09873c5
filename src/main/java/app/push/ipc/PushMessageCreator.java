/*
 * Rebuilds PushMessage objects from a parcel through PushMessage's Parcel constructor, and serves
 * as its CREATOR.
 */
package app.push.ipc;

import android.os.Parcel;
import android.os.Parcelable;

public final class PushMessageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PushMessage(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PushMessage[size];
    }
}
