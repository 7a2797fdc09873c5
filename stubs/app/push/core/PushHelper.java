// Stand-in for the push SDK's setup (a push service is a host that is not rebuilt): there is no push
// server here, so init only keeps the context.
package app.push.core;

import android.content.Context;

public final class PushHelper {
    private static Context context;

    private PushHelper() {
    }

    public static void init(Context context) {
        PushHelper.context = context.getApplicationContext();
    }
}
