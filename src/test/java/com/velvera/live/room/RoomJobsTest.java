package com.velvera.live.room;

import static com.velvera.live.StandIns.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.live.R;
import com.velvera.live.StandIns;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.Live;
import com.velvera.live.main.HomeActivity;
import com.velvera.live.main.home.HomeRecommendFragment;
import com.velvera.live.main.home.HomeFragment;
import com.velvera.live.main.home.LiveAdapter;
import com.velvera.live.main.home.RecommendAdapter;
import com.velvera.live.main.home.list.LiveListFragment;
import com.velvera.base.adapter.BaseHeaderAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Watching a live room opened from the home screen, its chat, its anchor, a private message to the anchor. */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {

    @BeforeClass
    public static void servers() throws Exception {
        // Runs once per test class, before any test here opens the home screen.
        StandIns.start();
    }

    /**
     * Home screen: taps the live card of room roomId in the recommended lives, or else in the first
     * live list page of the home tab, and returns the room screen it starts.
     */
    public static RoomActivity openRoom(String roomId) throws Exception {
        HomeActivity home = StandIns.home();
        // StandIns.home() skips the splash, so the server config and messenger login it would do
        // are done before any list is read.
        splash(home);
        HomeRecommendFragment recommend = find(home.getSupportFragmentManager().getFragments(), HomeRecommendFragment.class);
        // The recommended lives are tried first; tapped stays false if the room is not there.
        boolean tapped = tapLive(recommend.getView().findViewById(R.id.rvRecommend), roomId);
        // Else the sport tabs of the home page, each a live list.
        HomeFragment homePage = find(home.getSupportFragmentManager().getFragments(), HomeFragment.class);
        com.google.android.material.tabs.TabLayout tabs = homePage.getView().findViewById(R.id.tabLayout);
        androidx.viewpager.widget.ViewPager pages = homePage.getView().findViewById(R.id.viewPager);
        // Tab 0 is never visited, and the loop stops at the first tab whose list held the room.
        for (int t = 1; !tapped && t < tabs.getTabCount(); t++) {
            tabs.getTabAt(t).select();
            // Gives the newly selected page time to create its view before getView() is read.
            StandIns.idle(300);
            Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
            // Pages that are not live lists are passed over, and && keeps tapLive from being
            // called on them.
            tapped = page instanceof LiveListFragment && tapLive(page.getView().findViewById(R.id.recycler_view), roomId);
        }
        assertTrue("room " + roomId + " not among the home lives", tapped);
        RoomActivity room = StandIns.next(home, RoomActivity.class);
        androidx.viewpager.widget.ViewPager pager = room.findViewById(R.id.viewPager);
        // Waits up to 50 × 100 ms = 5 s for the room pager's adapter, then returns the room either
        // way.
        for (int i = 0; i < 50 && pager.getAdapter() == null; i++) StandIns.idle(100);
        return room;
    }

    /** What the splash does before home and StandIns.home() skips: the server config, and the SDKs with the messenger login. */
    public static void splash(HomeActivity home) throws Exception {
        // The config is fetched only once per process, because a test run earlier may already have
        // it.
        if (GlobalViewModel.INSTANCE.getServerConfig().getValue() == null) GlobalViewModel.INSTANCE.fetchServerConfig();
        for (int i = 0; i < 50 && GlobalViewModel.INSTANCE.getServerConfig().getValue() == null; i++) StandIns.idle(100);
        // With a user already present, the login is skipped, so a second call in the same run
        // costs nothing.
        if (com.solrenor.lib.data.UserData.INSTANCE.getUser() == null) {
            Logins logins = new Logins();
            // The listener is registered before initSdk, so a login event posted during
            // initialisation is not missed.
            EventBus.getDefault().register(logins);
            com.velvera.live.dao.SDKManager.initSdk(home);
            // Waits up to 100 × 100 ms = 10 s for the login event.
            for (int i = 0; i < 100 && logins.result == 0; i++) StandIns.idle(100);
            // Unregistered here so later events do not reach this listener.
            EventBus.getDefault().unregister(logins);
            assertEquals("messenger login", 1, logins.result);
        }
    }

    /** Hears the messenger login's outcome. */
    public static class Logins {
        /**
         * 0 means no event yet, 1 a successful login, -1 any other result; it is volatile because
         * the subscriber writes it while the wait loop reads it.
         */
        volatile int result;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onLogin(com.solrenor.lib.event.IMLoginEvent event) {
            result = event.result == 1 ? 1 : -1;
        }
    }

    /** Waits for the live list to fill, then clicks the card of room roomId; false if it has none. */
    public static boolean tapLive(RecyclerView list, String roomId) throws Exception {
        // Fewer than 2 items counts as not filled yet; after 3 s it goes on with whatever is
        // there.
        for (int i = 0; i < 30 && list.getAdapter().getItemCount() < 2; i++) StandIns.idle(100);
        // A list in this test has no size of its own, so it is laid out 1080 × 20000 px to create
        // child views for every row that fits; only those rows are checked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        BaseHeaderAdapter<?> rows = (BaseHeaderAdapter<?>) list.getAdapter();
        // Only these two adapters are expected; any other inner adapter makes the cast throw.
        Object lives = rows.getAdapter() instanceof RecommendAdapter.Adapter ? ((RecommendAdapter.Adapter) rows.getAdapter()).getData()
                : ((LiveAdapter) rows.getAdapter()).getData();
        for (int i = 0; i < list.getChildCount(); i++) {
            // getItemPosition turns a list position into an index in the data; the checks below
            // drop positions with no data item.
            int at = rows.getItemPosition(list.getChildAdapterPosition(list.getChildAt(i)));
            java.util.List<?> data = (java.util.List<?>) lives;
            if (data != null && at >= 0 && at < data.size() && roomId.equals(((Live) data.get(at)).getRoomId())) {
                list.getChildAt(i).performClick();
                return true;
            }
        }
        return false;
    }

    /** Selects the room tab titled title and returns the page fragment of the given type. */
    public static <T extends Fragment> T tab(RoomActivity room, int title, Class<T> type) throws Exception {
        com.google.android.material.tabs.TabLayout tabs = room.findViewById(R.id.tabLayout);
        String name = room.getString(title);
        // If no tab has that title nothing is selected, and the assertion below fails naming the
        // page shown; if several match, the last one wins.
        for (int i = 0; i < tabs.getTabCount(); i++) if (name.contentEquals(title(tabs.getTabAt(i)))) tabs.getTabAt(i).select();
        StandIns.idle(300);
        androidx.viewpager.widget.ViewPager pager = room.findViewById(R.id.viewPager);
        Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        assertTrue("tab " + name + " shows " + page, type.isInstance(page));
        return type.cast(page);
    }

    /** A room tab's title, shown by its custom view. */
    public static String title(com.google.android.material.tabs.TabLayout.Tab tab) {
        // Expects every room tab to carry a custom view with tvName.
        return ((android.widget.TextView) tab.getCustomView().findViewById(R.id.tvName)).getText().toString();
    }

    /**
     * The stream URL the player was last given, read from its field mUrl; getDeclaredField sees
     * only fields declared on StandardGSYVideoPlayer itself.
     */
    public static String url(RoomActivity room) throws Exception {
        java.lang.reflect.Field f = com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer.class.getDeclaredField("mUrl");
        f.setAccessible(true);
        return (String) f.get(room.findViewById(R.id.videoPlayer));
    }

    /** The first view under root whose text is text, or null. */
    public static View withText(View root, CharSequence text) {
        // Depth-first, in child order; contentEquals compares the characters only, ignoring spans.
        if (root instanceof android.widget.TextView && text.toString().contentEquals(((android.widget.TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A live football room from the home list plays its stream with the room's title, and switches line. */
    @Test
    public void watchLiveRoom() throws Exception {
        RoomActivity room = openRoom("7001");
        assertEquals("http://127.0.0.1:18080/live/7001.m3u8", url(room));
        assertEquals("Port Town v Old Mill live", ((android.widget.TextView) room.findViewById(R.id.tvTitle)).getText().toString());

        // Line switch: the router panel lists the room's two lines; picking line 2 plays its stream.
        room.findViewById(R.id.ivChangeRouter).performClick();
        View routers = room.findViewById(R.id.routerLayout);
        assertEquals(View.VISIBLE, routers.getVisibility());
        // Index 1 is the second line, counting from 0.
        String line2 = common.im.lib.text.RouterText.getRouterName(1);
        withText(routers, line2).performClick();
        assertEquals("http://127.0.0.1:18080/live/7001-line2.m3u8", url(room));
        assertEquals(line2, ((android.widget.TextView) room.findViewById(R.id.ivChangeRouter)).getText().toString());
        assertEquals(View.GONE, routers.getVisibility());

        // Fullscreen: the player fills the screen, and back in portrait it is a 16:9 strip again.
        View player = room.findViewById(R.id.videoPlayer), screen = room.findViewById(R.id.rootView);
        room.findViewById(R.id.fullscreen).performClick();
        StandIns.idle(300);
        assertEquals(screen.getHeight(), player.getHeight());
        room.findViewById(R.id.fullscreen).performClick();
        StandIns.idle(300);
        // Integer division: a 1080 px wide player must be 1080 × 9 / 16 = 607 px high.
        assertEquals(player.getWidth() * 9 / 16, player.getHeight());
    }

    /** In the room's chat tab a message sent through the messenger comes back in the stream, banned words masked. */
    @Test
    public void chatInRoom() throws Exception {
        RoomActivity room = openRoom("7001");
        com.velvera.live.room.chat.ChatFragment chat = tab(room, R.string.tabChat, com.velvera.live.room.chat.ChatFragment.class);
        StandIns.idle(1000);
        android.widget.EditText input = chat.getView().findViewById(R.id.etChat);
        input.setText("hello badword fans");
        chat.getView().findViewById(R.id.buttonSend).performClick();
        assertEquals("", input.getText().toString());

        RecyclerView stream = chat.getView().findViewById(R.id.rvMessages);
        View row = null;
        for (int i = 0; i < 50 && row == null; i++) {
            StandIns.idle(100);
            // Laid out again on every round so rows that arrived since the last round become child
            // views.
            stream.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            stream.layout(0, 0, 1080, 5000);
            for (int c = 0; c < stream.getChildCount() && row == null; c++) {
                android.widget.TextView text = stream.getChildAt(c).findViewById(R.id.tvMessage);
                if (text != null && text.getText().toString().contains("hello")) row = text;
            }
        }
        assertNotNull("the message never reached the stream", row);
        String shown = ((android.widget.TextView) row).getText().toString();
        // endsWith lets the row carry text before the message; "badword" has 7 letters and becomes
        // 7 asterisks.
        assertTrue(shown, shown.endsWith("hello ******* fans"));
    }

    /** Logs in to the messenger with a phone and the SMS code it issues, as the login screen does; the sports login follows. */
    public static void loginCustomer(String phone) throws Exception {
        java.util.concurrent.atomic.AtomicReference<Integer> code = new java.util.concurrent.atomic.AtomicReference<>();
        app.im.ImApi.getInstance().sendCommandWithText("86", phone, 1).subscribe(reply -> code.set(reply.data));
        for (int i = 0; i < 50 && code.get() == null; i++) StandIns.idle(100);
        // The current messenger session is ended first, so the session after login belongs to this
        // phone.
        com.solrenor.im.IMApp.INSTANCE.logout();
        app.im.AppContext.loginByAccount("86", phone, String.valueOf(code.get()), 0, new app.im.LoginCallback() {
            @Override
            public void onSuccess(Object user) {
                // Posts the same IMLoginEvent with result 1 that the login screen posts, which is
                // what starts the sports login.
                EventBus.getDefault().post(com.solrenor.lib.event.IMLoginEvent.getInstance((com.solrenor.lib.http.api.been.UserInfo) user, 1, true));
            }

            @Override
            public void onError(String action, int code, String message) {
                throw new AssertionError(action + " " + code + " " + message);
            }
        });
        for (int i = 0; i < 100 && !com.velvera.live.entity.User.INSTANCE.isLogin(); i++) StandIns.idle(100);
        assertTrue("customer login", com.velvera.live.entity.User.INSTANCE.isLogin());
    }

    /** A logged-in viewer follows the room's anchor from the anchor bar; the follow is stored on the sports stand-in. */
    @Test
    public void followAnchor() throws Exception {
        RoomActivity room = openRoom("7001");
        loginCustomer("13800001015");
        // Run and given time before the check, so the test starts from 1001, room 7001's anchor
        // here, not being followed.
        GlobalViewModel.INSTANCE.starAnchor();
        StandIns.idle(500);
        assertTrue(!GlobalViewModel.INSTANCE.isStar("1001"));

        // The anchor bar switches the room pager to the anchor page, which is read back below.
        room.findViewById(R.id.lvAnchor).performClick();
        StandIns.idle(300);
        androidx.viewpager.widget.ViewPager pager = room.findViewById(R.id.viewPager);
        Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        assertTrue(page instanceof com.velvera.live.room.anchor.AnchorFragment);
        android.widget.TextView star = page.getView().findViewById(R.id.starButton);
        star.performClick();
        for (int i = 0; i < 50 && !GlobalViewModel.INSTANCE.isStar("1001"); i++) StandIns.idle(100);
        // The anchor list read back from the server holds the anchor, and the button offers to unfollow.
        assertTrue(GlobalViewModel.INSTANCE.isStar("1001"));
        assertEquals(room.getString(R.string.unsubscribe), star.getText().toString());
    }

    /** A talk room's live tab lists the lives on now; tapping another opens its room. */
    @Test
    public void otherLivesFromRoom() throws Exception {
        RoomActivity room = openRoom("7003");
        com.velvera.live.match.living.LivingFragment living = tab(room, R.string.tabLive, com.velvera.live.match.living.LivingFragment.class);
        assertTrue("room 7001 not listed", tapLive(living.getView().findViewById(R.id.recycler_view), "7001"));
        assertEquals("7001", StandIns.next(room, RoomActivity.class).getIntent().getStringExtra("roomId"));
    }

    /** The viewer writes privately to the anchor of a talk room from its private tab; the messenger takes it for the anchor's account. */
    @Test
    public void privateMessageToAnchor() throws Exception {
        RoomActivity room = openRoom("7003");
        com.velvera.live.room.pm.PMFragment pm = tab(room, R.string.tabPrivate, com.velvera.live.room.pm.PMFragment.class);
        com.solrenor.lib.ui.InputLayout input = ((com.solrenor.lib.ui.ChatLayout) pm.getView().findViewById(R.id.chatLayout)).getInputLayout();
        input.getInputText().setText("hello coach");
        withText(input, room.getString(R.string.send)).performClick();
        long chat = app.im.AppContext.packIds(90003, com.solrenor.lib.data.UserData.INSTANCE.getUid()); // free_id of room 7003's anchor
        java.util.List<com.solrenor.lib.entity.Message> sent = java.util.List.of();
        // Polls up to 5 s until the message is stored and has status 2, the status the assertion
        // below calls delivered.
        for (int i = 0; i < 50 && (sent.isEmpty() || sent.get(0).getStatus() != 2); i++) {
            StandIns.idle(100);
            sent = com.solrenor.lib.db.MessageManager.getInstance().queryMessageByKeyword(chat, "hello coach");
        }
        assertEquals(1, sent.size());
        assertEquals("delivered", 2, sent.get(0).getStatus());
    }

    /** A football room's header shows its match's score and half; the match tab opens on the text live of the match so far. */
    @Test
    public void footballRoomScoreAndTextLive() throws Exception {
        RoomActivity room = openRoom("7001");
        com.velvera.live.match.realtime.football.RealtimeFragment realtime =
                tab(room, R.string.tabMatch, com.velvera.live.match.realtime.football.RealtimeFragment.class);
        android.widget.TextView score = room.findViewById(R.id.tvScore);
        for (int i = 0; i < 50 && score.getVisibility() != View.VISIBLE; i++) StandIns.idle(100);
        // Match 5002 kicked off 30 to 89 minutes ago: Owen Hale scored at 10', the away side scores at 80'.
        assertTrue(score.getText().toString(), score.getText().toString().matches("1 - [01]"));
        String status = ((android.widget.TextView) room.findViewById(R.id.tvStatus)).getText().toString();
        // The status is the half, or midfield between halves, followed by the minute, e.g. "second
        // half 62'" with the app's own strings.
        assertTrue(status, status.matches("(" + room.getString(R.string.firstHalf) + "|" + room.getString(R.string.midfield) + "|"
                + room.getString(R.string.secondHalf) + ") \\d+'"));
        RecyclerView textLive = realtime.getView().findViewById(R.id.rvNews);
        assertEquals(View.VISIBLE, textLive.getVisibility());
        assertNotNull(withText(textLive, "Goal! Owen Hale (Port Town FC) 1-0"));
    }
}
