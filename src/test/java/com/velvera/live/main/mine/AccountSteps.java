package com.velvera.live.main.mine;

import android.app.Activity;
import android.os.Looper;

import com.solrenor.lib.event.IMLoginEvent;
import com.solrenor.lib.http.api.been.UserInfo;
import com.velvera.live.StandIns;
import com.velvera.live.entity.User;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.im.AppContext;
import app.im.LoginCallback;

/** Steps the account tests share: reading the stand-ins' SMS inboxes, logging in, coming back to a screen. */
public final class AccountSteps {
    private AccountSteps() {
    }

    /**
     * Reads the whole body as UTF-8 and trims it, so a trailing newline never ends up in a code or
     * phone compare. An HTTP error status makes openStream throw instead of returning a body.
     */
    static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
    }

    /** The verify code the messenger stand-in last sent to a phone. */
    public static String imSms(String phone) throws Exception {
        return get("http://127.0.0.1:8081/sms?uno=" + phone);
    }

    /** The SMS code the sports stand-in last sent to a phone. */
    public static String sportsSms(String phone) throws Exception {
        String json = get("http://127.0.0.1:18080/app/sms?phone=" + phone);
        // Keeps only the digits of a quoted "data" field. If the body has no such field, nothing
        // matches and the whole body comes back unchanged.
        return json.replaceAll(".*\"data\":\"([0-9]+)\".*", "$1");
    }

    /** A phone number no other test uses. */
    public static String newPhone() {
        // Microseconds mod 10^8 padded to eight digits always give 11 digits, e.g. 1234567 gives
        // "13901234567". The value wraps every 100 seconds.
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100_000_000L);
    }

    /**
     * With the home screen up, logs in as a new phone user the way LoginActivity does (messenger login, then the login event that
     * GlobalViewModel answers with the sports login) and waits for both.
     */
    public static String login() throws Exception {
        String phone = newPhone();
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8081/api/flashapi.php").openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(("win_param=" + URLEncoder.encode("{\"method\":\"IMTools.getValid\",\"param\":{\"uno\":\"" + phone
                    + "\"}}", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().readAllBytes();
        // Clearing first means the isLogin wait below sees this login, not one left by an earlier
        // test.
        User.INSTANCE.clear();
        AppContext.loginByAccount("86", phone, imSms(phone), 0, new LoginCallback() {
            @Override
            public void onSuccess(Object user) {
                // This event is what makes GlobalViewModel run the sports login; without it only
                // the messenger side is logged in.
                EventBus.getDefault().post(IMLoginEvent.getInstance((UserInfo) user, 1, true));
            }

            @Override
            public void onError(String username, int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        // At most 100 rounds of 100 ms, about 10 seconds.
        for (int i = 0; i < 100 && !User.INSTANCE.isLogin(); i++) StandIns.idle(100);
        if (!User.INSTANCE.isLogin()) throw new AssertionError("login did not finish");
        // isLogin can turn true before the work the login starts has run; this pause lets it
        // settle.
        StandIns.idle(300);
        return phone;
    }

    /** Nobody logged in (a login from another test may be left in this JVM). */
    public static void logout() throws InterruptedException {
        User.INSTANCE.exit();
        StandIns.idle(200);
    }

    /** Lays a list out on a phone-sized screen so that its rows exist. */
    public static void layOut(android.view.View view) {
        // Exact 1080x1920 pixels give the list a size, so it binds the rows that fit. A row
        // outside that area has no view holder.
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The screen comes to the front again (the one it started has closed). */
    public static void backTo(Activity activity) throws InterruptedException {
        // performResume(boolean, String) is called by reflection, so its parameter types must
        // match the Activity of the SDK in use.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        StandIns.idle(300);
    }
}
