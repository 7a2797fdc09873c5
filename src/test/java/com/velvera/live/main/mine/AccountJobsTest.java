/*
 * Walks the account screens reached from the home screen's Mine tab, plus some screens started
 * directly: profile and messenger nicknames, password and logout, the sign-in card, feedback,
 * real-name and anchor forms, system messages, account closing, the QR code, the service chat and
 * the picture picker. Most tests open mineTab, log in with AccountSteps.login, return with
 * AccountSteps.backTo, click a row and take the started activity with StandIns.next. They then
 * check what the screens, the server or the User.INSTANCE and UserData.INSTANCE singletons hold.
 * Fixed idle pauses or bounded polling loops give asynchronous requests time to finish before each
 * assertion.
 */
package com.velvera.live.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solrenor.im.login.LoginActivity;
import com.solrenor.im.login.LoginMdyPasswordActivity;
import com.solrenor.im.mine.MdyNickActivity;
import com.solrenor.im.mine.UserSettingActivity;
import com.solrenor.lib.activity.WebActivity;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.ui.list.ListItem;
import com.velvera.live.R;
import com.velvera.live.StandIns;
import com.velvera.live.entity.User;
import com.velvera.live.main.HomeActivity;
import com.velvera.live.main.mine.feedback.FeedbackActivity;
import com.velvera.live.main.mine.message.system.SystemMessageActivity;
import com.velvera.live.main.mine.profile.EditNicknameActivity;
import com.velvera.live.main.mine.profile.ProfileActivity;
import com.velvera.live.main.mine.security.SettingActivity;
import com.velvera.live.main.mine.verify.AnchorVerifyActivity;
import com.velvera.live.main.mine.verify.VerifyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The account jobs reached from the Mine tab (home tab 4). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Runs once before any test in the class, so what StandIns.start sets up is shared by every
     * test here.
     */
    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    /**
     * Opens the home screen, selects tab 4 with select(4, 0), and idles 300 ms so that page's
     * views exist before tests look them up on home.
     */
    static HomeActivity mineTab() throws Exception {
        HomeActivity home = StandIns.home();
        home.select(4, 0);
        StandIns.idle(300);
        return home;
    }

    /** The profile, from the stand-alone Mine screen's header (nothing in the app starts MineActivity). */
    static ProfileActivity profile() throws Exception {
        // Builds MineActivity directly with Robolectric and clicks its buttonLogin, which opens
        // ProfileActivity here because the tests call this after logging in. The 500 ms idle lets
        // the profile data load. Each call builds a fresh screen, so a second call shows freshly
        // loaded data.
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.buttonLogin).performClick();
        ProfileActivity profile = StandIns.next(mine, ProfileActivity.class);
        StandIns.idle(500);
        return profile;
    }

    /** Rename the live (sports) profile. */
    @Test
    public void editLiveProfileNickname() throws Exception {
        StandIns.home();
        // Logs in after the home screen exists, so the profile opened next belongs to the
        // logged-in user.
        AccountSteps.login();
        ProfileActivity profile = profile();
        profile.findViewById(R.id.buttonNick).performClick();
        EditNicknameActivity edit = StandIns.next(profile, EditNicknameActivity.class);
        ((EditText) edit.findViewById(R.id.etName)).setText("Striker9");
        // After confirming, the edit screen is expected to have finished itself within 1000 ms
        // once the save succeeded.
        edit.findViewById(R.id.buttonConfirm).performClick();
        StandIns.idle(1000);
        assertTrue(edit.isFinishing());
        // The profile opened again shows the name the server now holds.
        assertEquals("Striker9", ((TextView) profile().findViewById(R.id.tvNick)).getText().toString());
    }

    /** Change the messenger nickname from the identity settings. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h800dp")
    public void editMessengerNickname() throws Exception {
        HomeActivity home = mineTab();
        AccountSteps.login();
        // AccountSteps.login leaves home behind, so backTo brings it forward again before its
        // views are clicked.
        AccountSteps.backTo(home);
        home.findViewById(R.id.setting).performClick();
        UserSettingActivity settings = StandIns.next(home, UserSettingActivity.class);
        // getGlobalVisibleRect returns false when a view is hidden or entirely clipped. Each of
        // the five identity rows must therefore be at least partly on the w411dp-h800dp screen.
        for (int row : new int[]{R.id.fidText, R.id.header, R.id.mdyPayPass, R.id.qrcode, R.id.personSign}) {
            assertTrue(settings.findViewById(row).getGlobalVisibleRect(new android.graphics.Rect()));
        }
        // ImKit.text finds the view showing the nickname label in the settings window, and
        // ImKit.tap taps it.
        com.solrenor.im.ImKit.tap(com.solrenor.im.ImKit.text(settings.getWindow().getDecorView(), settings.getString(R.string.nickname)));
        MdyNickActivity nick = StandIns.next(settings, MdyNickActivity.class);
        ((EditText) nick.findViewById(R.id.etNickName)).setText("Keeper7");
        nick.findViewById(R.id.btnSubmit).performClick();
        // Polls up to 30 × 100 ms, three seconds, for the nickname screen to finish after
        // submitting.
        for (int i = 0; i < 30 && !nick.isFinishing(); i++) StandIns.idle(100);
        assertTrue(nick.isFinishing());
        // The new name must appear both in UserData's user and in the settings row's end title.
        assertEquals("Keeper7", UserData.INSTANCE.getUser().getNickname());
        assertEquals("Keeper7", ((ListItem) settings.findViewById(R.id.nickName)).getEndTitleView().getText().toString());
    }

    /** Set a login password in settings, then log out. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h800dp")
    public void settingsPasswordThenLogout() throws Exception {
        HomeActivity home = mineTab();
        AccountSteps.login();
        AccountSteps.backTo(home);
        home.findViewById(R.id.set).performClick();
        SettingActivity settings = StandIns.next(home, SettingActivity.class);
        ListItem password = settings.findViewById(R.id.accountSefy);
        // Before a password is set, the row's end title reads noneSetting; after saving, it must
        // read alreadySetting.
        assertEquals(settings.getString(R.string.noneSetting), password.getEndTitleView().getText().toString());
        password.performClick();
        LoginMdyPasswordActivity set = StandIns.next(settings, LoginMdyPasswordActivity.class);
        ((EditText) set.findViewById(R.id.editPwd)).setText("goal2026");
        ((EditText) set.findViewById(R.id.editConfirm)).setText("goal2026");
        set.findViewById(R.id.btnSubmit).performClick();
        StandIns.idle(1000);
        assertTrue(set.isFinishing());
        // Returning to the settings screen lets its row show the state after the change before it
        // is read.
        AccountSteps.backTo(settings);
        assertEquals(settings.getString(R.string.alreadySetting), password.getEndTitleView().getText().toString());

        // The five settings rows, cancellation among them, must each be at least partly visible.
        for (int row : new int[]{R.id.openTs, R.id.exitVideo, R.id.clearButton, R.id.privacy, R.id.cancellation}) {
            assertTrue(settings.findViewById(row).getGlobalVisibleRect(new android.graphics.Rect()));
        }
        com.solrenor.im.ImKit.tap(com.solrenor.im.ImKit.text(settings.getWindow().getDecorView(), settings.getString(R.string.exitLogin)));
        // Logging out must open the login screen and clear both login flags, User.INSTANCE and
        // UserData.INSTANCE.
        StandIns.next(settings, LoginActivity.class);
        assertFalse(User.INSTANCE.isLogin());
        assertFalse(UserData.INSTANCE.isLogin());
    }

    /** The Mine hub's sign-in card opens the points wallet page for the logged-in user. */
    @Test
    public void mineHubSignInCard() throws Exception {
        HomeActivity home = mineTab();
        AccountSteps.login();
        AccountSteps.backTo(home);
        // The Mine page's header shows UserData's nickname, and the sign-in card shows the clockIn
        // label.
        assertEquals(UserData.INSTANCE.getUser().getNickname(), ((TextView) home.findViewById(R.id.nickName)).getText().toString());
        assertEquals(home.getString(R.string.clockIn), ((TextView) home.findViewById(R.id.tvSign)).getText().toString());
        home.findViewById(R.id.cvSign).performClick();
        WebActivity web = StandIns.next(home, WebActivity.class);
        String url = web.getIntent().getStringExtra("url");
        // The wallet URL must contain both "integralwallet" and the user's token.
        assertTrue(url, url.contains("integralwallet") && url.contains(User.INSTANCE.getToken()));
    }

    /** Send feedback with a topic, text and phone. */
    @Test
    public void sendFeedback() throws Exception {
        HomeActivity home = mineTab();
        AccountSteps.login();
        AccountSteps.backTo(home);
        home.findViewById(R.id.submitObject).performClick();
        FeedbackActivity feedback = StandIns.next(home, FeedbackActivity.class);
        // feedButton2 picks the feedback topic before the text and phone are filled in.
        feedback.findViewById(R.id.feedButton2).performClick();
        ((EditText) feedback.findViewById(R.id.etContent)).setText("The replay stops after ten minutes");
        ((EditText) feedback.findViewById(R.id.editPhone)).setText("13900001111");
        feedback.findViewById(R.id.btnSubmit).performClick();
        StandIns.idle(1000);
        // A successful submission is only visible through the latest toast, which Robolectric's
        // ShadowToast records.
        assertEquals(feedback.getString(R.string.submitSuccess), ShadowToast.getTextOfLatestToast());
    }

    /** Real-name check with an SMS code, then the anchor application. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void realNameThenAnchorApplication() throws Exception {
        StandIns.home();
        // The phone that login returns is reused below to fetch the SMS code sent to it.
        String phone = AccountSteps.login();
        ProfileActivity profile = profile();
        profile.findViewById(R.id.buttonVerify).performClick();
        StandIns.idle(300);
        // The verify dialog is found by the tag ProfileActivity's class name.
        DialogFragment dialog = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag(ProfileActivity.class.getName());
        StandIns.tapOnScreen(dialog.requireView().findViewById(R.id.buttonVerify));
        VerifyActivity verify = StandIns.next(profile, VerifyActivity.class);
        // After the code is requested, the button shows a countdown matching "[0-9]+s", for
        // example "60s".
        StandIns.tapOnScreen(verify.findViewById(R.id.buttonCode));
        StandIns.idle(500);
        assertTrue(((TextView) verify.findViewById(R.id.buttonCode)).getText().toString().matches("[0-9]+s"));
        ((EditText) verify.findViewById(R.id.etName)).setText("Li Lei");
        ((EditText) verify.findViewById(R.id.etId)).setText("110101199003074518");
        ((EditText) verify.findViewById(R.id.etCode)).setText(AccountSteps.sportsSms(phone));
        // Submitting the real-name form leads straight to the anchor application form.
        verify.findViewById(R.id.btnSubmit).performClick();
        AnchorVerifyActivity anchor = StandIns.next(verify, AnchorVerifyActivity.class);
        ((EditText) anchor.findViewById(R.id.etName)).setText("Li Lei");
        ((EditText) anchor.findViewById(R.id.etContact)).setText("lilei.live@example.org");
        ((EditText) anchor.findViewById(R.id.etHobby)).setText("Football");
        ((EditText) anchor.findViewById(R.id.etUnion)).setText("Riverside Guild");
        ((EditText) anchor.findViewById(R.id.etContent)).setText("Match commentary every weekend");
        anchor.findViewById(R.id.btnSubmit).performClick();
        StandIns.idle(1000);
        assertTrue(anchor.isFinishing());
        // The form opened again is filled from the application the server now holds.
        AnchorVerifyActivity again = Robolectric.buildActivity(AnchorVerifyActivity.class).setup().get();
        // The form built again loads the stored application. Its submit button reads change, not a
        // fresh submission label.
        StandIns.idle(500);
        assertEquals("Li Lei", ((EditText) again.findViewById(R.id.etName)).getText().toString());
        assertEquals("lilei.live@example.org", ((EditText) again.findViewById(R.id.etContact)).getText().toString());
        assertEquals("Football", ((EditText) again.findViewById(R.id.etHobby)).getText().toString());
        assertEquals("Riverside Guild", ((EditText) again.findViewById(R.id.etUnion)).getText().toString());
        assertEquals("Match commentary every weekend", ((EditText) again.findViewById(R.id.etContent)).getText().toString());
        assertEquals(again.getString(R.string.change), ((TextView) again.findViewById(R.id.btnSubmit)).getText().toString());
    }

    /** The system messages the server holds (nothing in the app starts this screen). */
    @Test
    public void systemMessages() throws Exception {
        StandIns.home();
        AccountSteps.login();
        // Builds SystemMessageActivity directly and idles 500 ms for the server's messages to
        // load.
        SystemMessageActivity messages = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        StandIns.idle(500);
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition returns null until the list is laid out, so the list is
        // laid out first.
        AccountSteps.layOut(list);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvMessage);
        assertEquals("Thanks for joining.", first.getText().toString());
    }

    /** Close the account (settings, the user's id typed again); the same phone then logs in as a new customer. */
    @Test
    public void closeAccountThenLogInAgain() throws Exception {
        HomeActivity home = mineTab();
        String phone = AccountSteps.login();
        // The closed customer's id is kept, to show later that the same phone gets a different id.
        Long closed = User.INSTANCE.getId();
        AccountSteps.backTo(home);
        home.findViewById(R.id.set).performClick();
        SettingActivity settings = StandIns.next(home, SettingActivity.class);
        settings.findViewById(R.id.cancellation).performClick();
        com.velvera.live.main.mine.security.SecurityActivity security = StandIns.next(settings, com.velvera.live.main.mine.security.SecurityActivity.class);
        security.findViewById(R.id.tvZx).performClick();
        // ImKit.dialog returns the SecurityDialog's view. Its field takes the user's fid typed
        // again, and tvPositive confirms the closing.
        android.view.View dialog = com.solrenor.im.ImKit.dialog(security, com.velvera.live.main.mine.security.SecurityDialog.class);
        ((EditText) dialog.findViewById(R.id.editGroupName)).setText(String.valueOf(UserData.INSTANCE.getUser().getFid()));
        dialog.findViewById(R.id.tvPositive).performClick();
        LoginActivity login = StandIns.next(security, LoginActivity.class);
        assertFalse(User.INSTANCE.isLogin());

        ((EditText) login.findViewById(R.id.phoneText)).setText(phone);
        // Requests a login code and idles 500 ms so the code exists before AccountSteps.imSms
        // reads it.
        login.findViewById(R.id.getCode).performClick();
        StandIns.idle(500);
        ((EditText) login.findViewById(R.id.validEdit)).setText(AccountSteps.imSms(phone));
        ((android.widget.CheckBox) login.findViewById(R.id.icCheckBox)).setChecked(true);
        login.findViewById(R.id.tvLogin).performClick();
        // Polls up to 150 × 100 ms, fifteen seconds, for the login to complete.
        for (int i = 0; i < 150 && !User.INSTANCE.isLogin(); i++) StandIns.idle(100);
        assertTrue(User.INSTANCE.isLogin());
        // A login that returned the closed id would mean the account was not closed.
        org.junit.Assert.assertNotEquals("the closed customer came back", closed, User.INSTANCE.getId());
    }

    /** The messenger identity's "my QR code" shows the picture of the user's code, which the app's own scanner reads. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void myQrCode() throws Exception {
        HomeActivity home = mineTab();
        AccountSteps.login();
        AccountSteps.backTo(home);
        home.findViewById(R.id.setting).performClick();
        UserSettingActivity settings = StandIns.next(home, UserSettingActivity.class);
        settings.findViewById(R.id.qrcode).performClick();
        com.solrenor.im.mine.MQrCodeActivity mine = StandIns.next(settings, com.solrenor.im.mine.MQrCodeActivity.class);
        android.widget.ImageView code = mine.findViewById(R.id.qrcode);
        // The QR image is filled asynchronously, so the test waits until the ImageView has a
        // drawable.
        StandIns.waitFor(() -> code.getDrawable() != null);
        StandIns.screenshot(mine, "my-qrcode");
        // The picture as the screen shows it, on white, read by the scanner of the "+" menu.
        android.graphics.drawable.Drawable shown = code.getDrawable();
        // A new ARGB_8888 bitmap starts fully transparent. It is sized to the drawable's intrinsic
        // size and filled white first, so the code's dark parts have a light background.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(shown.getIntrinsicWidth(), shown.getIntrinsicHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        canvas.drawColor(android.graphics.Color.WHITE);
        // The bounds cover the whole bitmap, so the drawable is drawn at full size before
        // decoding.
        shown.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        shown.draw(canvas);
        // The scanner must read back "fid:" followed by the user's fid.
        assertEquals("fid:" + UserData.INSTANCE.getUser().getFid(), com.solrenor.im.common.ScanQRCode.decode(bitmap));
    }

    /** The Mine hub's online service opens the service chat; a message there reaches the service's messenger account. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void messageOnlineService() throws Exception {
        com.velvera.live.api.GlobalViewModel config = com.velvera.live.api.GlobalViewModel.INSTANCE;
        // Starts the config fetch only if none is loaded yet. The wait after login makes sure the
        // config exists, because its service_uid is used below.
        if (config.getServerConfig().getValue() == null) config.fetchServerConfig();
        HomeActivity home = mineTab();
        AccountSteps.login();
        AccountSteps.backTo(home);
        StandIns.waitFor(() -> config.getServerConfig().getValue() != null);
        // Becoming an anchor goes through the same service: its page's contact card opens the service chat.
        home.findViewById(R.id.beAnchor).performClick();
        com.velvera.live.main.mine.verify.AnchorActivity anchor = StandIns.next(home, com.velvera.live.main.mine.verify.AnchorActivity.class);
        StandIns.screenshot(anchor, "laylive-anchor-contact");
        anchor.findViewById(R.id.tvContact).performClick();
        StandIns.next(anchor, com.solrenor.im.chat.ChatActivity.class);
        home.findViewById(R.id.service).performClick();
        com.solrenor.im.chat.ChatActivity chat = StandIns.next(home, com.solrenor.im.chat.ChatActivity.class);
        com.solrenor.im.ImKit.send(chat, "my replay stops");
        // packIds combines the service's uid with the user's uid into the key under which the
        // chat's messages are queried.
        long key = app.im.AppContext.packIds(config.getServerConfig().getValue().getService_uid(), UserData.INSTANCE.getUid());
        java.util.List<com.solrenor.lib.entity.Message> sent = java.util.List.of();
        // Polls up to 50 × 100 ms, re-querying by key and text, and stops early once the first
        // match has status 2.
        for (int i = 0; i < 50 && (sent.isEmpty() || sent.get(0).getStatus() != 2); i++) {
            StandIns.idle(100);
            sent = com.solrenor.lib.db.MessageManager.getInstance().queryMessageByKeyword(key, "my replay stops");
        }
        // Exactly one stored message may match the text, so a duplicate send would fail here.
        assertEquals(1, sent.size());
        assertEquals("delivered", 2, sent.get(0).getStatus());
    }

    /** The messenger picture's choice dialog; its album choice opens the phone's picture picker. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void messengerPictureFromAlbum() throws Exception {
        HomeActivity home = mineTab();
        AccountSteps.login();
        AccountSteps.backTo(home);
        home.findViewById(R.id.setting).performClick();
        UserSettingActivity settings = StandIns.next(home, UserSettingActivity.class);
        org.robolectric.Shadows.shadowOf(settings.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE); // the user allowed storage
        // Tapping the header row shows the SelectHeadDialog, found through ImKit.dialog.
        StandIns.tapOnScreen(settings.findViewById(R.id.header));
        android.view.View choices = com.solrenor.im.ImKit.dialog(settings, com.solrenor.im.mine.SelectHeadDialog.class);
        StandIns.screenshot(choices.getRootView(), "messenger-picture-choices");
        StandIns.tapOnScreen(choices.findViewById(R.id.btnPhoto));
        // Robolectric records started activities instead of launching them. The album choice's
        // intent must use ACTION_GET_CONTENT.
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity().getAction());
    }
}
