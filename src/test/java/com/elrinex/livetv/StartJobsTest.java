package com.elrinex.livetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.storage.PrefStore;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.google.android.material.tabs.TabLayout;
import com.solrenor.im.login.LoginActivity;
import com.solrenor.lib.activity.WebActivity;
import com.solrenor.lib.activity.WebAndroidInterface;

import com.velvera.live.R;
import com.velvera.live.StandIns;
import com.velvera.live.dao.NetDao;
import com.velvera.live.api.GlobalViewModelEncryptionCustomerLoginFreeClosure;
import com.velvera.live.api.GlobalViewModelEncryptionCustomerLoginFreeClosure2;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.common.AnnDialog;
import com.velvera.live.common.UpdateDialog;
import com.velvera.live.entity.ServerConfig;
import com.velvera.live.entity.User;
import com.velvera.live.main.HomeActivity;
import com.velvera.live.main.MainenAnnActivity;
import com.velvera.live.main.MaintainActivity;
import com.velvera.live.remoteplay.RemotePlayDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The app's start with its consent, the notices, maintenance and updates, and the H5 pages. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    /** A first launch: the splash's start screen, tapped, with the consent dialog it then shows. */
    static PermissionDialog consent(MainActivity splash) throws Exception {
        StandIns.idle(300);
        splash.findViewById(R.id.startMain).performClick();
        StandIns.idle(300);
        for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
            if (f instanceof PermissionDialog) return (PermissionDialog) f;
        }
        throw new AssertionError("no consent dialog");
    }

    /** The screen the splash starts within the countdown, or null. */
    static Intent started(MainActivity splash, int millis) throws Exception {
        Intent next = null;
        for (int t = 0; t < millis && next == null; t += 100) {
            StandIns.idle(100);
            for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) next = i;
            }
        }
        return next;
    }

    /** On a first run the consent dialog is shown; declining closes the app, accepting counts down to home. */
    @Test
    public void launchAndConsent() throws Exception {
        // The bundled domain.json asks for no consent (showAgree false); a config with showAgree gets the dialog.
        NetDao.showAgree = true;
        PrefStore.put("ALLOW_PERMISSION", false);

        MainActivity declined = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionDialog dialog = consent(declined);
        // The text's second link, the privacy policy, opens its page on the stand-in server.
        TextView text = dialog.getView().findViewById(R.id.tvContent);
        Spanned spans = (Spanned) text.getText();
        ClickableSpan[] links = spans.getSpans(0, spans.length(), ClickableSpan.class);
        links[links.length - 1].onClick(text);
        String url = StandIns.next(declined, WebActivity.class).getIntent().getStringExtra("url");
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/h5/privacy.html?channel="));
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode());
        dialog.getView().findViewById(R.id.tvNegative).performClick();
        assertTrue("declining leaves the splash open", declined.isFinishing());
        assertNull("declining still went on", started(declined, 6500));

        MainActivity accepted = Robolectric.buildActivity(MainActivity.class).setup().get();
        consent(accepted).getView().findViewById(R.id.tvPositive).performClick();
        Intent next = started(accepted, 8000);
        assertNotNull("the countdown started no screen", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(PrefStore.get("ALLOW_PERMISSION", false));
    }

    /** The operator's console of the sports stand-in: publishes one setting (a JSON value) and returns the value it replaced. */
    static String publish(String key, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:18080/app/config?key=" + key).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        try (java.io.InputStream in = c.getInputStream()) {
            return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8))
                    .getAsJsonObject().get("data").toString();
        }
    }

    /** The splash started anew, once it has the server config with this launch link. */
    static MainActivity splashWith(String link) throws Exception {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerConfig[] now = new ServerConfig[1];
        StandIns.waitFor(() -> (now[0] = GlobalViewModel.INSTANCE.getServerConfig().getValue()) != null && link.equals(now[0].start_up_url));
        return splash;
    }

    /** The launch link is kept with the launch image: at the next start a tap opens the link saved, not the newer one. */
    @Test
    public void launchImageLink() throws Exception {
        String config = publish("serverConfig", "{}");
        JsonObject edited = JsonParser.parseString(config).getAsJsonObject();
        try {
            edited.addProperty("start_up_url", "http://127.0.0.1:18080/h5/#/final/");
            publish("serverConfig", edited.toString());
            splashWith("http://127.0.0.1:18080/h5/#/final/");
            edited.addProperty("start_up_url", "http://127.0.0.1:18080/h5/#/derby/");
            publish("serverConfig", edited.toString());
            MainActivity splash = splashWith("http://127.0.0.1:18080/h5/#/derby/");
            splash.findViewById(R.id.ivSplash).performClick();
            Intent page = null;
            for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) if (Intent.ACTION_VIEW.equals(i.getAction())) page = i;
            assertNotNull("the tap opened no page", page);
            assertEquals("http://127.0.0.1:18080/h5/#/final/", page.getDataString());
        } finally {
            publish("serverConfig", config);
        }
    }

    /** A forced notice opens the notice page, a newer version shows the update dialog, maintenance holds the app until it ends. */
    @Test
    @Config(qualifiers = "w411dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void noticesMaintenanceUpdates() throws Exception {
        String notices = publish("notice", "{\"notice_open\": 3, \"notice_content\": \"Closed for the final tonight.\"}");
        String version = publish("latestVersion", "{\"system_version\": \"99.0.0\", \"min_version\": \"0.1.0\", \"up_notice\": \"Live scores for every league.\"}");
        String maintenance = publish("maintain", "1");
        try {
            HomeActivity home = StandIns.home();
            // The notice page and the maintenance page both start from home, in the order the replies land.
            java.util.Map<String, Intent> screens = new java.util.HashMap<>();
            for (int i = 0; i < 50 && screens.size() < 2; i++) {
                StandIns.idle(100);
                for (Intent in; (in = shadowOf(home).getNextStartedActivity()) != null; ) screens.put(in.getComponent().getClassName(), in);
            }
            ActivityController<MainenAnnActivity> noticePage = Robolectric.buildActivity(MainenAnnActivity.class, screens.get(MainenAnnActivity.class.getName())).setup();
            MainenAnnActivity notice = noticePage.get();
            assertEquals("Closed for the final tonight.", ((TextView) notice.findViewById(R.id.tvContent)).getText().toString());
            UpdateDialog update = null;
            for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof UpdateDialog) update = (UpdateDialog) f;
            assertNotNull("no update dialog", update);
            assertEquals("Live scores for every league.", ((TextView) update.getView().findViewById(R.id.tvContent)).getText().toString());

            ActivityController<MaintainActivity> maintainPage = Robolectric.buildActivity(MaintainActivity.class, screens.get(MaintainActivity.class.getName())).setup();
            MaintainActivity maintain = maintainPage.get();
            assertEquals(1, maintain.getIntent().getIntExtra("withdrawal", 0));
            StandIns.screenshot(maintain, "laylive-maintain");
            assertNotNull(((ImageView) maintain.findViewById(R.id.ivImage)).getDrawable());
            // Maintenance ends: the screen's next poll (every 30 s) goes back home.
            publish("maintain", "0");
            Intent back = null;
            for (long end = System.currentTimeMillis() + 45000; back == null && System.currentTimeMillis() < end; ) {
                StandIns.idle(500);
                back = shadowOf(maintain).getNextStartedActivity();
            }
            assertNotNull("maintenance never ended", back);
            assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
            // Their polling timers stop with the screens.
            noticePage.pause().stop().destroy();
            maintainPage.pause().stop().destroy();
        } finally {
            publish("notice", notices);
            publish("latestVersion", version);
            publish("maintain", maintenance);
        }
    }

    /** A notice popup (notice_open 2) shows the short notice once; its button closes it. */
    @Test
    @Config(qualifiers = "w411dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void noticePopup() throws Exception {
        String notices = publish("notice", "{\"notice_open\": 2, \"notice_pre_content\": \"Cup final moved to Sunday.\"}");
        try {
            HomeActivity home = StandIns.home();
            StandIns.waitFor(() -> StandIns.find(home.getSupportFragmentManager().getFragments(), AnnDialog.class) != null);
            AnnDialog notice = StandIns.find(home.getSupportFragmentManager().getFragments(), AnnDialog.class);
            assertEquals("Cup final moved to Sunday.", ((TextView) notice.getView().findViewById(R.id.tvContent)).getText().toString());
            StandIns.screenshot(notice.getDialog().getWindow().getDecorView(), "laylive-notice-popup");
            notice.getView().findViewById(R.id.imgKnown).performClick();
            StandIns.idle(300);
            assertFalse(notice.isAdded());
        } finally {
            publish("notice", notices);
        }
    }

    /** An H5 page from the Mine hub loads with the user's token, and its JS bridge opens native screens. */
    @Test
    public void h5Pages() throws Exception {
        HomeActivity home = StandIns.home();
        Object[] box = new Object[1];
        // The app's login reply handler keeps the H5 address the server gives.
        Model.INSTANCE.encryptionCustomerLoginFree("13900000903", 7L, "t").map(GlobalViewModelEncryptionCustomerLoginFreeClosure.INSTANCE)
                .doOnNext(reply -> box[0] = reply).subscribe(new GlobalViewModelEncryptionCustomerLoginFreeClosure2(false));
        for (int i = 0; i < 50 && box[0] == null; i++) StandIns.idle(100);
        StandIns.idle(300);
        assertTrue(User.INSTANCE.isLogin());

        ((TabLayout) home.findViewById(R.id.mainTabLayout)).getTabAt(4).view.performClick();
        home.findViewById(R.id.actCenter).performClick();
        WebActivity page = StandIns.next(home, WebActivity.class);
        WebView view = page.agentWeb.getWebCreator().getWebView();
        String loaded = shadowOf(view).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1:18080/h5/#/activity/?os=android&token=" + User.INSTANCE.getToken() + "&"));

        // The page's script calls window.android: cast (the cast dialog opens over the page with the stream),
        // open another page, then the login screen, then go home.
        WebAndroidInterface js = (WebAndroidInterface) shadowOf(view).getJavascriptInterface("android");
        js.toRemotePlay("http://127.0.0.1:18080/live/7001.m3u8");
        StandIns.idle(300);
        Fragment cast = page.getSupportFragmentManager().findFragmentByTag(RemotePlayDialog.class.getSimpleName());
        assertNotNull("no cast dialog", cast);
        assertEquals("http://127.0.0.1:18080/live/7001.m3u8", cast.requireArguments().getString("playUrl"));
        js.toWeb("http://127.0.0.1:18080/h5/#/history/", "");
        WebActivity second = StandIns.next(page, WebActivity.class);
        assertEquals("http://127.0.0.1:18080/h5/#/history/", shadowOf(second.agentWeb.getWebCreator().getWebView()).getLastLoadedUrl());
        // once the view shows another site's page, that page's calls open nothing
        view.loadUrl("http://127.0.0.1:8081/h5/other.html");
        js.toLogin();
        StandIns.idle(300);
        assertNull(shadowOf(page).getNextStartedActivity());
        view.loadUrl(loaded);
        js.toLogin();
        StandIns.next(page, LoginActivity.class);
        js.toHome();
        StandIns.idle(300);
        assertTrue(page.isFinishing());
        assertEquals(0, home.getCurrentTab());
    }
}
