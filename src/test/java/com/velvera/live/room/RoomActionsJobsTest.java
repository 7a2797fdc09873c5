package com.velvera.live.room;

import static com.velvera.live.StandIns.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.live.R;
import com.velvera.live.StandIns;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.Match;
import com.velvera.live.main.HomeActivity;
import com.velvera.live.main.home.HotRecommendAdapter;
import com.solrenor.im.common.NAskDialog;
import com.velvera.live.room.report.ReportActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** Share, follow the match, report, small-window viewing, from a room opened at home. */
@RunWith(RobolectricTestRunner.class)
public class RoomActionsJobsTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    /** The home screen, with the server config that the splash would have fetched. */
    static HomeActivity home() throws Exception {
        HomeActivity home = StandIns.home();
        // The config is fetched only when absent. A value already held by the GlobalViewModel
        // singleton is reused.
        if (GlobalViewModel.INSTANCE.getServerConfig().getValue() == null) GlobalViewModel.INSTANCE.fetchServerConfig();
        for (int i = 0; i < 50 && GlobalViewModel.INSTANCE.getServerConfig().getValue() == null; i++) StandIns.idle(100);
        return home;
    }

    /** Taps a card of the list with that id on the home tab once it is filled, and returns the room it opens. */
    static RoomActivity openRoomFrom(HomeActivity home, int listId, int position) throws Exception {
        RecyclerView list = home.findViewById(listId);
        assertNotNull("no list on the home tab", list);
        // Waits up to about 5 s for the list to hold the position.
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() <= position; i++) StandIns.idle(100);
        // Scrolling before layout makes the target row one of those bound. A position that is not
        // bound has no holder, and the click below would fail.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // A position of -1 or one past the data also ends here, with no holder found.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return StandIns.next(home, RoomActivity.class);
    }

    /** A live room: the first card of the home tab's recommended lives. */
    public static RoomActivity openLiveRoom() throws Exception {
        return openRoomFrom(home(), R.id.rvRecommend, 0);
    }

    /** The text handed to the system share sheet by the last share, or null. */
    static String sharedText() {
        // Drains started intents until a chooser comes. Skipped ones are consumed, so a later call
        // only sees newer starts.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The shared text sits in the intent wrapped inside the chooser, not on the chooser
        // itself.
        return chooser == null ? null : ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The room's share button shares the app (share config); a minute in, the room prompts to share its own link. */
    @Test
    public void shareAppAndRoom() throws Exception {
        RoomActivity room = openLiveRoom();
        // Gives the room time to load its info before the share button is used.
        StandIns.idle(1000);
        room.findViewById(R.id.imgShare).performClick();
        assertEquals("Live sports with friends\nWatch matches live and chat.\nhttp://127.0.0.1:18080/download", sharedText());

        // The share prompt comes pop_share_trigger_time (60 s) after the room info.
        StandIns.idle(61_000);
        com.velvera.live.common.ShareRoomDialog prompt = null;
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.velvera.live.common.ShareRoomDialog) prompt = (com.velvera.live.common.ShareRoomDialog) f;
        }
        assertNotNull("no share prompt", prompt);
        prompt.getView().findViewById(R.id.shareRoom).performClick();
        String roomId = room.getIntent().getStringExtra("roomId");
        // The room link adds the player path to the download address. For a roomId of 7001 it ends
        // "download#/player?id=7001&liveType=1".
        assertEquals("Live sports with friends\nhttp://127.0.0.1:18080/download#/player?id=" + roomId + "&liveType=1", sharedText());
    }

    /** A hot match that has not started opens its room from home; its star follows it on the server, a second tap unfollows. */
    @Test
    public void followMatchFromRoom() throws Exception {
        logIn("13800138020");
        HomeActivity home = home();
        // Among the hot matches, 5003 starts in two hours and has no room yet.
        RecyclerView hot = home.findViewById(R.id.rvMatch);
        HotRecommendAdapter.Adapter matches = ((HotRecommendAdapter) hot.getAdapter()).getAdapter();
        for (int i = 0; i < 50 && matches.getData() == null; i++) StandIns.idle(100);
        int position = -1;
        // position stays -1 when 5003 is absent, and openRoomFrom then fails to find a holder.
        for (int i = 0; i < matches.getData().size(); i++) if ("5003".equals(matches.getData().get(i).getId())) position = i;
        RoomActivity room = openRoomFrom(home, R.id.rvMatch, position);
        for (int i = 0; i < 30 && room.getViewModel$live().getMatchInfo().getValue() == null; i++) StandIns.idle(100);
        Match match = room.getViewModel$live().getMatchInfo().getValue();
        assertEquals("5003", match.getId());
        View star = room.findViewById(R.id.buttonStarMatch);
        assertEquals(View.VISIBLE, star.getVisibility());

        // The followed list is reloaded from the server after it answers; the star shows it.
        GlobalViewModel.INSTANCE.getFocusMatchChanged().setValue(null);
        star.performClick();
        for (int i = 0; i < 50 && GlobalViewModel.INSTANCE.getFocusMatchChanged().getValue() == null; i++) StandIns.idle(100);
        assertTrue(GlobalViewModel.INSTANCE.isFocusMatch(match));
        // getCreatedFromResId tells which mipmap the star's drawable was built from, which is how
        // the followed state is read.
        assertEquals(R.mipmap.ic_collected, shadowOf(((android.widget.ImageView) star).getDrawable()).getCreatedFromResId());

        GlobalViewModel.INSTANCE.getFocusMatchChanged().setValue(null);
        star.performClick();
        for (int i = 0; i < 50 && GlobalViewModel.INSTANCE.getFocusMatchChanged().getValue() == null; i++) StandIns.idle(100);
        assertFalse(GlobalViewModel.INSTANCE.isFocusMatch(match));
        assertEquals(R.mipmap.ic_collect, shadowOf(((android.widget.ImageView) star).getDrawable()).getCreatedFromResId());
    }

    /**
     * Report the room with a picture and a reason. Nothing in the room starts the report screen,
     * so the test starts it from the room with ReportActivity's own starter and the room's id.
     */
    @Test
    @Config(qualifiers = "w411dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void reportRoom() throws Exception {
        logIn("13800138021");
        RoomActivity room = openLiveRoom();
        ReportActivity.Companion.start(room, room.getIntent().getStringExtra("roomId"));
        ReportActivity report = StandIns.next(room, ReportActivity.class);

        // The add slot opens the gallery; the picked picture comes back as a file address.
        // PermissionUtils only grants what the manifest asks for; it lacks READ_EXTERNAL_STORAGE (told the lead), so it is added here.
        android.content.pm.PackageInfo manifest = shadowOf(report.getPackageManager()).getInternalMutablePackageInfo(report.getPackageName());
        // The permission list is copied into a new list because requestedPermissions is a
        // fixed-size array.
        java.util.List<String> asked = new java.util.ArrayList<>(java.util.Arrays.asList(manifest.requestedPermissions));
        asked.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        manifest.requestedPermissions = asked.toArray(new String[0]);
        // The permission is both listed as requested and granted. The first step alone does not
        // grant it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView images = report.findViewById(R.id.rvImages);
        // The add slot shows its picture on the screen.
        StandIns.screenshot(report, "laylive-report");
        // Before any pick, child 0 is the add slot, and its image has to be set.
        assertNotNull(((android.widget.ImageView) images.getChildAt(0).findViewById(R.id.ivImage)).getDrawable());
        images.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        images.layout(0, 0, 1080, 1000);
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult started;
        // Skips started-for-result intents until one with request code 69. A null result means
        // none was started.
        do started = shadowOf(report).getNextStartedActivityForResult(); while (started != null && started.requestCode != 69);
        assertNotNull("no gallery opened", started);
        Intent pick = started.intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        java.io.File picture = new java.io.File(report.getCacheDir(), "evidence.jpg");
        // Writes a real 64x48 JPEG to the cache directory and returns it as a file URI, as a
        // picker result would.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", picture);
        shadowOf(report).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        // "1/9" is one picture against the limit of nine that the counter shows.
        assertEquals("1/9", ((TextView) report.findViewById(R.id.tvImageCount)).getText().toString());

        ((android.widget.EditText) report.findViewById(R.id.etContent)).setText("Stream shows an advert loop");
        assertTrue(report.findViewById(R.id.buttonCommit).isEnabled());
        report.findViewById(R.id.buttonCommit).performClick();
        // The screen finishing is the only sign the test reads that the server took the report.
        for (int i = 0; i < 50 && !report.isFinishing(); i++) StandIns.idle(100);
        assertTrue("the report was not accepted", report.isFinishing());
    }

    /**
     * Returns the first NAskDialog among the activity's fragments, or null when none is shown.
     */
    static NAskDialog ask(androidx.fragment.app.FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof NAskDialog) return (NAskDialog) f;
        return null;
    }

    /** Home asks once for the overlay permission the small window needs; back in a room asks, then goes picture-in-picture. */
    @Test
    @Config(qualifiers = "w411dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void smallWindowViewing() throws Exception {
        // The key is used as spelled. Setting it false is what makes the home screen ask.
        app.storage.PrefStore.put("SAMLL_VIDEO_SETTING", false);
        HomeActivity home = org.robolectric.Robolectric.buildActivity(HomeActivity.class).setup().get();
        StandIns.idle(1000);
        NAskDialog overlay = ask(home);
        assertNotNull("no overlay-permission prompt", overlay);
        StandIns.screenshot(overlay.getDialog().getWindow().getDecorView(), "laylive-ask-dialog");
        assertNotNull("the question has no background", overlay.getView().getBackground());
        overlay.getView().findViewById(R.id.tvPositive).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        while (settings != null && !android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(settings.getAction())) settings = shadowOf(home).getNextStartedActivity();
        assertNotNull("overlay settings not opened", settings);
        // The settings screen is opened for this app's own package, as a "package:" URI.
        assertEquals("package:" + home.getPackageName(), settings.getDataString());

        if (GlobalViewModel.INSTANCE.getServerConfig().getValue() == null) GlobalViewModel.INSTANCE.fetchServerConfig();
        for (int i = 0; i < 50 && GlobalViewModel.INSTANCE.getServerConfig().getValue() == null; i++) StandIns.idle(100);
        RoomActivity room = openRoomFrom(home, R.id.rvRecommend, 0);
        // Going back from the room asks about the small window instead of finishing the room,
        // which the assert below also checks.
        room.onBackPressed();
        StandIns.idle(300);
        NAskDialog small = ask(room);
        assertNotNull("no small-window question", small);
        small.getView().findViewById(R.id.tvPositive).performClick();
        StandIns.idle(300);
        assertTrue(room.isInPictureInPictureMode());
        assertFalse(room.isFinishing());
        // Accepting stores 1 under SHOW_SMALL_VIDEO. The default of 0 means it was never set.
        assertEquals(1, com.velvera.base.util.Config.getInt("SHOW_SMALL_VIDEO", 0));
    }

    /**
     * Floating windows: nothing in the app starts these two services, so the test starts them
     * with the values their code reads. Each shows an overlay; a tap opens the room it names.
     */
    @Test
    public void floatingWindows() throws Exception {
        home();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The service reads these static fields when it starts, so they are set before it is
        // built.
        VideoFloatService.roomId = "7001";
        VideoFloatService.liveUrl = "http://127.0.0.1:18080/live/7001.m3u8";
        VideoFloatService.matchId = "5002";
        // startCommand(0, 1) passes no flags and a start id of 1.
        VideoFloatService video = org.robolectric.Robolectric.buildService(VideoFloatService.class).create().startCommand(0, 1).get();
        com.velvera.live.widget.FloatVideoView window = video.mVideoFloatingView;
        assertTrue("no floating video", window.mIsShow && window.isAttachedToWindow());
        window.findViewById(R.id.touchLayout).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals("7001", open.getStringExtra("roomId"));
        // A tap both opens the room and hides the floating window.
        assertFalse(window.mIsShow);
        // The room it opens closes the floating player's service.
        org.robolectric.Robolectric.buildActivity(RoomActivity.class, open).create();
        assertTrue(shadowOf(video).isStoppedBySelf());

        // Goal sound off (a match-notice setting): Robolectric's MediaPlayer plays no raw resources.
        com.velvera.base.util.Config.putBoolean(com.velvera.live.main.schedule.setting.MatchSetting.INSTANCE.getMATCH_SOUND_TIP(), false);
        Intent goal = new Intent(app, com.velvera.live.main.schedule.match.MessageFloatingService.class).putExtra("data",
                "{\"data\":{\"home_name\":\"Riverside Rovers\",\"away_name\":\"Port Town FC\",\"home_score\":1,\"away_score\":0,\"title\":\"Goal\",\"time\":\"12'\",\"match_type\":1,\"match_id\":\"5003\"}}");
        com.velvera.live.main.schedule.match.MessageFloatingService notify = org.robolectric.Robolectric
                .buildService(com.velvera.live.main.schedule.match.MessageFloatingService.class, goal).create().startCommand(0, 2).get();
        // mFloatingView is looked up by name through reflection, so renaming the field breaks this
        // test at run time, not at compile time.
        java.lang.reflect.Field view = notify.getClass().getDeclaredField("mFloatingView");
        view.setAccessible(true);
        com.velvera.live.widget.MsgBoxNotify box = (com.velvera.live.widget.MsgBoxNotify) view.get(notify);
        assertTrue("no goal box", box.isAttachedToWindow());
        assertEquals("Riverside Rovers", ((TextView) box.findViewById(R.id.tvHome)).getText().toString());
        box.findViewById(R.id.lvMsgBox).performClick();
        open = shadowOf(app).getNextStartedActivity();
        assertEquals("5003", open.getStringExtra("matchId"));
    }
}
