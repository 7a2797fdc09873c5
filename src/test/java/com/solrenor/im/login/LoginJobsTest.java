/*
 * Drives three login paths through real activities under Robolectric, against the local servers
 * that StandIns.start brings up once per run: the messenger SMS login reached from the home
 * screen, the live app's mobile SMS login, and a forgotten-password reset followed by a password
 * login. Each test first logs out through AccountSteps, then moves from screen to screen with
 * StandIns.next and lets server replies land with StandIns.idle, which turns the main looper in
 * 100 ms steps. Each test takes a fresh number from AccountSteps.newPhone and reads back the SMS
 * code sent to that same number.
 */
package com.solrenor.im.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solrenor.lib.data.UserData;
import com.velvera.base.util.Config;
import com.velvera.live.R;
import com.velvera.live.StandIns;
import com.velvera.live.entity.User;
import com.velvera.live.main.HomeActivity;
import com.velvera.live.login.sms.AccountLoginActivity;
import com.velvera.live.login.sms.MobleLoginActivity;
import com.velvera.live.login.sms.SmsLoginActivity;
import com.velvera.live.main.mine.AccountSteps;
import com.velvera.live.main.mine.setting.password.SetPasswordActivity;
import com.velvera.live.main.mine.setting.password.SmsCodeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Logging in from the Mine tab, and the live app's own SMS login screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Runs once per class; start returns early once its JVM-wide property is set, so every test
     * class can call it without starting the servers twice.
     */
    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void smsCodeLogin() throws Exception {
        AccountSteps.logout();
        HomeActivity home = StandIns.home();
        home.select(4, 0);
        StandIns.idle(300);
        home.findViewById(R.id.userInfo).performClick();
        // next fails with an AssertionError if the home screen starts no LoginActivity within ten
        // seconds of wall-clock time.
        LoginActivity login = StandIns.next(home, LoginActivity.class);
        String phone = AccountSteps.newPhone();
        ((EditText) login.findViewById(R.id.phoneText)).setText(phone);
        login.findViewById(R.id.getCode).performClick();
        // 500 ms of looper time lets the code request's reply land before the code for this phone
        // is read back.
        StandIns.idle(500);
        ((EditText) login.findViewById(R.id.validEdit)).setText(AccountSteps.imSms(phone));
        ((CheckBox) login.findViewById(R.id.icCheckBox)).setChecked(true);
        login.findViewById(R.id.tvLogin).performClick();
        // Polls up to 150 times with 100 ms of looper time each, so at most 15 s, and stops as
        // soon as the sports-side User reports a login.
        for (int i = 0; i < 150 && !User.INSTANCE.isLogin(); i++) StandIns.idle(100);
        assertTrue(login.isFinishing());
        // The messenger's UserData and the sports User must both hold the login; the login screen
        // finishing alone would not show that.
        assertEquals(phone, UserData.INSTANCE.getUser().phonenum);
        assertTrue("no sports login", User.INSTANCE.isLogin());
        AccountSteps.backTo(home);
        String fid = ((TextView) home.findViewById(R.id.fidText)).getText().toString();
        // The label must end with the logged-in fid after a colon and space, e.g. fid 1234 needs a
        // text ending in ": 1234".
        assertTrue(fid, fid.endsWith(": " + UserData.INSTANCE.getUser().fid));
    }

    /** The live app's login choice screen (nothing starts it), then SMS-code login against the sports API. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void liveSmsLogin() throws Exception {
        AccountSteps.logout();
        // The quick-login screen (nothing starts it either): its SMS button opens the messenger login.
        com.velvera.live.login.quick.QuickLoginActivity quick = Robolectric.buildActivity(com.velvera.live.login.quick.QuickLoginActivity.class).setup().get();
        StandIns.idle(300);
        StandIns.screenshot(quick, "laylive-quick-login");
        quick.findViewById(R.id.buttonSmsLogin).performClick();
        StandIns.next(quick, LoginActivity.class);
        SmsLoginActivity choice = Robolectric.buildActivity(SmsLoginActivity.class).setup().get();
        choice.findViewById(R.id.ivLogin).performClick();
        MobleLoginActivity login = StandIns.next(choice, MobleLoginActivity.class);
        StandIns.screenshot(login, "laylive-sms-login");
        android.view.View code = login.findViewById(R.id.codeEdit);
        int[] at = new int[2];
        code.getLocationInWindow(at);
        // The code field must have height and end inside the decor view at the 411x800 dp size,
        // e.g. top 600 plus height 48 gives 648, which must not exceed the decor height.
        assertTrue("code field off the screen", code.getHeight() > 0 && at[1] + code.getHeight() <= login.getWindow().getDecorView().getHeight());
        String phone = AccountSteps.newPhone();
        ((EditText) login.findViewById(R.id.phoneEdit)).setText(phone);
        login.findViewById(R.id.validCode).performClick();
        StandIns.idle(500);
        // After a code request, both the countdown button and the tap target must be disabled, so
        // a second request cannot start during the countdown.
        assertFalse("code button not counting down", login.findViewById(R.id.buttonCode).isEnabled());
        assertFalse("code button takes another tap while counting down", login.findViewById(R.id.validCode).isEnabled());
        ((EditText) login.findViewById(R.id.areaCodeEdit)).setText("86");
        ((EditText) login.findViewById(R.id.codeEdit)).setText(AccountSteps.sportsSms(phone));
        login.findViewById(R.id.tvLogin).performClick();
        StandIns.idle(1000);
        assertTrue(login.isFinishing());
        assertTrue(User.INSTANCE.isLogin());
        // The phone must be stored under the "phone" key; the empty default means an unstored
        // number fails this check.
        assertEquals(phone, Config.getString("phone", ""));
    }

    /** A password set through the password login's "forgot password" (SMS check, then the new password twice), then a login with it. */
    @Test
    public void forgotPasswordThenLogin() throws Exception {
        AccountSteps.logout();
        SmsLoginActivity choice = Robolectric.buildActivity(SmsLoginActivity.class).setup().get();
        choice.findViewById(R.id.ivLogin).performClick();
        MobleLoginActivity mobile = StandIns.next(choice, MobleLoginActivity.class);
        mobile.findViewById(R.id.otherLogin).performClick();
        AccountLoginActivity account = StandIns.next(mobile, AccountLoginActivity.class);
        account.findViewById(R.id.forgetPwd).performClick();
        SmsCodeActivity sms = StandIns.next(account, SmsCodeActivity.class);
        String phone = AccountSteps.newPhone();
        ((EditText) sms.findViewById(R.id.etContact)).setText(phone);
        sms.findViewById(R.id.buttonCode).performClick();
        StandIns.idle(500);
        ((EditText) sms.findViewById(R.id.etCode)).setText(AccountSteps.sportsSms(phone));
        sms.findViewById(R.id.buttonNext).performClick();
        // Reaching SetPasswordActivity shows that the server accepted the SMS code.
        SetPasswordActivity set = StandIns.next(sms, SetPasswordActivity.class);
        ((EditText) set.findViewById(R.id.etPwd)).setText("kickoff77");
        ((EditText) set.findViewById(R.id.etPwd2)).setText("kickoff77");
        set.findViewById(R.id.buttonFinish).performClick();
        StandIns.idle(1000);
        // The set-password screen only finishes here once the server has accepted the new
        // password.
        assertTrue("password not set", set.isFinishing());

        AccountSteps.logout();
        // The account screen started before the reset is reused for the password login, so it must
        // still be reachable after the reset screens finish.
        AccountSteps.backTo(account);
        ((EditText) account.findViewById(R.id.phoneEdit)).setText(phone);
        ((EditText) account.findViewById(R.id.pwdEdit)).setText("kickoff77");
        account.findViewById(R.id.tvLogin).performClick();
        StandIns.idle(1000);
        assertTrue(account.isFinishing());
        assertTrue(User.INSTANCE.isLogin());
    }
}
