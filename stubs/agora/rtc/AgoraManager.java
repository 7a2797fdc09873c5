// Stand-in for the Agora voice engine wrapper (voice SDK, host not rebuilt): keeps track of the joined channel; carries no audio.
package agora.rtc;

import android.content.Context;
import android.util.Log;

public class AgoraManager {
    private static final String TAG = "AgoraManager";
    private static final AgoraManager INSTANCE = new AgoraManager();

    private Context mContext;
    private String mChannel;

    public static AgoraManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    public void joinChannel(String channelName, long callId, int uid) {
        if (mContext == null) {
            Log.w(TAG, "joinChannel before init");
            return;
        }
        mChannel = channelName;
        Log.i(TAG, "joined " + channelName + " call " + callId + " as " + uid);
    }

    public void leaveChannel() {
        if (mChannel != null) Log.i(TAG, "left " + mChannel);
        mChannel = null;
    }
}
