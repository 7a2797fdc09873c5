/*
 * Carries a string key and a Bundle of extras across processes. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, key then extras.
 */
package app.push.ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class PushMessage implements Parcelable {

    public static final Parcelable.Creator<PushMessage> CREATOR = new PushMessageCreator();

    public String key;

    public Bundle extras;

    public PushMessage(String key, Bundle extras) {
        this.key = key;
        this.extras = extras;
    }

    /**
     * Reads in the exact order writeToParcel writes, so changing either side alone would misread
     * the stream.
     */
    public PushMessage(Parcel parcel) {
        this.key = parcel.readString();
        this.extras = parcel.readBundle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeBundle(extras);
    }
}
