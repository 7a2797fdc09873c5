package app.chat.facade;

import android.text.TextUtils;

import app.im.LoginCallback;
import app.im.ResultCallback;
import app.storage.PrefStore;

import com.solrenor.lib.data.UserData;
import com.solrenor.lib.db.DaoManager;
import com.solrenor.lib.event.NetEvent;
import com.solrenor.lib.http.api.been.UserInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * The three logins (stored fast key, guest, phone with code or password): each is the HTTP login
 * of UserData, then the user's database is opened and the socket logs in to the server that the
 * HTTP reply named. The callback hears of the socket login's outcome.
 */
public class LoginHelper {

    public static void quickLogin(String account, String fastKey, LoginCallback callback) {
        EventBus.getDefault().post(NetEvent.getInstance(2));
        ChatFacade.instance.receiveWithCallback(account, fastKey, afterHttp("quickLogin", null, callback));
    }

    /** Guest login. */
    public static void login(LoginCallback callback) {
        EventBus.getDefault().post(NetEvent.getInstance(2));
        ChatFacade.instance.receiveAll(afterHttp("guestLogin", null, callback));
    }

    /** type 0 logs in with a verify code, any other type with a password. */
    public static void loginWithZone(String zone, String phone, String code, int type, LoginCallback callback) {
        EventBus.getDefault().post(NetEvent.getInstance(2));
        ChatFacade.instance.submitWithCallback(zone, phone, code, type, afterHttp("login", zone, onMain(callback)));
    }

    /** The login screen's callback touches its views, so it hears the outcome on the main thread. */
    static LoginCallback onMain(final LoginCallback callback) {
        final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        return new LoginCallback() {
            @Override
            public void onError(String action, int code, String message) {
                main.post(() -> callback.onError(action, code, message));
            }

            @Override
            public void onSuccess(Object result) {
                main.post(() -> callback.onSuccess(result));
            }
        };
    }

    static ResultCallback afterHttp(final String action, final String zone, final LoginCallback callback) {
        return new ResultCallback() {
            @Override
            public void onError(int code, String message) {
                EventBus.getDefault().post(NetEvent.getInstance(6));
                callback.onError(action, code, message);
            }

            @Override
            public void onSuccess() {
                EventBus.getDefault().post(NetEvent.getInstance(3));
                UserInfo user = UserData.INSTANCE.getUser();
                DaoManager.getInstance().init(UserData.INSTANCE.getUid());
                ChatFacade.instance.clearCache();
                // Only a user with a phone can come back through quickLogin; guests log in as
                // guests again.
                if (user != null && !TextUtils.isEmpty(user.phonenum)) {
                    PrefStore.putString("KEY_ACCOUNT", user.phonenum);
                    PrefStore.putString("KEY_FAST_KEY", UserData.INSTANCE.getFastKey());
                    if (zone != null) PrefStore.putString("KEY_ZONE", zone);
                }
                ChatFacade.instance.connect(callback);
            }
        };
    }
}
