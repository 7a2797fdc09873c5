package com.velvera.live.main.home;

import static com.velvera.live.StandIns.click;
import static com.velvera.live.StandIns.find;
import static com.velvera.live.StandIns.layout;
import static com.velvera.live.StandIns.logIn;
import static com.velvera.live.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tmall.ultraviewpager.UltraViewPager;
import com.velvera.live.main.home.playback.PlaybackAdapter;
import com.velvera.live.R;
import com.velvera.live.StandIns;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.Anchor;
import com.velvera.live.main.anchor.all.AllFragment;
import com.velvera.live.main.anchor.star.AnchorStarActivity;
import com.velvera.live.main.anchor.star.AnchorStarAdapter;
import com.velvera.live.entity.Live;
import com.velvera.live.main.HomeActivity;
import com.velvera.live.main.mine.AccountSteps;
import com.velvera.live.main.subscribe.SubscribeFragment;
import com.velvera.base.activity.FragmentContainerActivity;
import com.solrenor.im.login.LoginActivity;
import com.velvera.live.room.RoomActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home tab's recommend, live-list and replay pages, and the anchor channel. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    /** The home screen as the splash leaves it: the splash has fetched the server config. */
    static HomeActivity home() throws Exception {
        // The splash screen fetches the server config, so the test fetches it too when nothing has
        // done so yet.
        if (GlobalViewModel.INSTANCE.getServerConfig().getValue() == null) GlobalViewModel.INSTANCE.fetchServerConfig();
        // Waits at most 50 × 100 ms = 5 s for the config. The loop does not fail on timeout: the
        // home screen still opens if the config never arrives.
        for (int i = 0; i < 50 && GlobalViewModel.INSTANCE.getServerConfig().getValue() == null; i++) StandIns.idle(100);
        return StandIns.home();
    }

    /** The recommend page shows the banners, news, hot matches, recommended lives and replays; a hot match opens its room. */
    @Test
    public void homeRecommendations() throws Exception {
        HomeActivity home = home();
        HomeRecommendFragment page = find(home.getSupportFragmentManager().getFragments(), HomeRecommendFragment.class);
        View view = page.getView();
        RecyclerView rv = view.findViewById(R.id.rvRecommend);
        // The list's adapter wraps another adapter, and the lives are held by the inner one, so
        // both casts must match the layout's adapters.
        RecommendAdapter.Adapter lives = (RecommendAdapter.Adapter) ((RecommendAdapter) rv.getAdapter()).getAdapter();
        RecyclerView matches = view.findViewById(R.id.rvMatch);
        // Lives and matches load separately, so the test waits for both. "More than 3" lives means
        // the replays have been appended after the lives.
        waitFor(() -> lives.getData() != null && lives.getData().size() > 3 && matches.getAdapter().getItemCount() > 0);
        StandIns.screenshot(home, "home-recommend");

        List<String> titles = new ArrayList<>();
        for (Live live : lives.getData()) titles.add(live.getTitle());
        assertTrue(titles.toString(), titles.contains("Port Town v Old Mill live"));
        // Lives of every sport, the basketball one with the football ones.
        assertTrue(titles.toString(), titles.contains("Falcons v Giants courtside"));
        // Replays are appended after the lives, so the last title is a replay.
        assertTrue("replays follow the lives: " + titles, titles.get(titles.size() - 1).contains("replay"));
        // The finished replay is no live: it shows once, among the replays.
        assertEquals(titles.toString(), 1, java.util.Collections.frequency(titles, "Rovers v United replay"));
        // The list and its title stay a second later, and after a refresh (what pulling the page down does).
        StandIns.idle(1500);
        // The titles were captured before the idle. An equal size shows that the list was not
        // cleared or loaded twice.
        assertEquals(titles.size(), lives.getData().size());
        // Calls what the pull-down gesture calls, without simulating the swipe.
        page.refresh();
        StandIns.idle(1500);
        assertEquals(titles.size(), lives.getData().size());
        // The predicate accepts any header, so this is the first HomeRecommendHeader in the view
        // tree.
        HomeRecommendHeader header = com.solrenor.im.ImKit.find(view, HomeRecommendHeader.class, h -> true);
        assertEquals("Hot", ((TextView) header.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(2, ((UltraViewPager) view.findViewById(R.id.vpBanner)).getAdapter().getCount());
        AdapterViewFlipper news = view.findViewById(R.id.newsViewFlipper);
        assertTrue(news.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, view.findViewById(R.id.lvFlipper).getVisibility());

        // Taps the first hot match. The room must receive that match's id.
        click(matches, 0);
        RoomActivity room = StandIns.next(home, RoomActivity.class);
        assertNotNull(room.getIntent().getStringExtra("matchId"));
    }

    /** Selects the home tab titled name and returns the page fragment it shows. */
    static Fragment homeTab(HomeActivity home, String name) throws Exception {
        // The tab bar fills in after load. More than 2 tabs means the server's sport tabs have
        // arrived.
        HomeFragment homeFragment = find(home.getSupportFragmentManager().getFragments(), HomeFragment.class);
        TabLayout tabs = homeFragment.getView().findViewById(R.id.tabLayout);
        waitFor(() -> tabs.getTabCount() > 2);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            // Tabs are matched by the text of their custom view's tvName, not by position, so new
            // or reordered tabs do not break callers.
            if (name.equals(((TextView) tab.getCustomView().findViewById(R.id.tvName)).getText().toString())) {
                tab.view.performClick();
                // Gives the ViewPager time to settle on the tapped page before the check below.
                StandIns.idle(300);
                ViewPager pager = homeFragment.getView().findViewById(R.id.viewPager);
                assertEquals(i, pager.getCurrentItem());
                // The page comes from the pager's adapter at the same index the pager shows, so it
                // is the fragment for this tab.
                return homeFragment.getAdapter().getItem(i);
            }
        }
        // Fails the test when no tab has that title, instead of returning null.
        throw new AssertionError("no home tab " + name);
    }

    /** The lives a live-card page (LiveListFragment / PlaybackFragment) shows once loaded. */
    static List<Live> cards(Fragment page) throws Exception {
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        // Both live-card pages wrap a LiveAdapter in a PlaybackAdapter. A page with a different
        // adapter fails this cast.
        LiveAdapter lives = (LiveAdapter) ((PlaybackAdapter) list.getAdapter()).getAdapter();
        // Waits for at least one card, so a page that loads empty never returns from here.
        waitFor(() -> lives.getData() != null && !lives.getData().isEmpty());
        return lives.getData();
    }

    /** The Basketball tab lists the basketball lives only; tapping a card opens that live room. */
    @Test
    @Config(qualifiers = "w411dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void liveRoomsBySport() throws Exception {
        HomeActivity home = home();
        // The Football tab: its two rooms on now, not the finished replay.
        List<String> football = new ArrayList<>();
        for (Live live : cards(homeTab(home, "Football"))) football.add(live.getTitle());
        // Exact list and order: the finished replay must not appear among the football lives.
        assertEquals(List.of("Port Town v Old Mill live", "Weekend preview chat"), football);
        Fragment page = homeTab(home, "Basketball");
        List<Live> lives = cards(page);
        StandIns.screenshot(home, "home-basketball");
        assertEquals(1, lives.size());
        assertEquals("Falcons v Giants courtside", lives.get(0).getTitle());
        // Each home tab shows one label (the bold one while selected); the bottom tab labels keep to one line.
        TabLayout tabs = find(home.getSupportFragmentManager().getFragments(), HomeFragment.class).getView().findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            // Exactly one of the two labels is shown per tab. Both shown, or neither, fails.
            assertTrue(tab.findViewById(R.id.tvName).isShown() != tab.findViewById(R.id.tvNameSelected).isShown());
        }
        TabLayout bottom = home.findViewById(R.id.mainTabLayout);
        for (int i = 0; i < bottom.getTabCount(); i++) {
            android.view.ViewGroup tab = bottom.getTabAt(i).view;
            for (int c = 0; c < tab.getChildCount(); c++) {
                // Only shown labels are checked. A hidden TextView reports no useful line count.
                if (tab.getChildAt(c) instanceof TextView && tab.getChildAt(c).isShown()) assertEquals(1, ((TextView) tab.getChildAt(c)).getLineCount());
            }
        }

        click(page.getView().findViewById(R.id.recycler_view), 0);
        RoomActivity room = StandIns.next(home, RoomActivity.class);
        assertEquals("7002", room.getIntent().getStringExtra("roomId"));
        assertEquals(2, room.getIntent().getIntExtra("matchType", 0));
    }

    /** The Replay tab lists the recorded lives; tapping one opens the room on the replay stream. */
    @Test
    public void watchReplays() throws Exception {
        HomeActivity home = home();
        Fragment page = homeTab(home, home.getString(R.string.playback));
        List<Live> replays = cards(page);
        assertEquals(1, replays.size());
        assertEquals("Rovers v United replay", replays.get(0).getTitle());

        click(page.getView().findViewById(R.id.recycler_view), 0);
        RoomActivity room = StandIns.next(home, RoomActivity.class);
        assertEquals(4, room.getIntent().getIntExtra("liveType", 0));
        assertEquals("7004", room.getIntent().getStringExtra("live_id"));
        // The room asks for the replay by its id and plays the recorded stream.
        java.lang.reflect.Field url = com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        // Field.get throws checked exceptions, which the lambda cannot throw. They count as "not
        // yet", so the wait continues.
        waitFor(() -> { try { return url.get(room.findViewById(R.id.videoPlayer)) != null; } catch (Exception e) { return false; } });
        // The room asks for the replay by its id (7004) and plays its .m3u8 stream.
        assertEquals("http://127.0.0.1:18080/live/7004.m3u8", url.get(room.findViewById(R.id.videoPlayer)));
        assertEquals("Riverside Rovers", ((TextView) room.findViewById(R.id.tvHome)).getText().toString());
    }

    /** The channel tab shows lives and the anchor ranking; the ranking screen follows its top anchor on the server. */
    @Test
    public void followAnchorFromChannel() throws Exception {
        // The assertFalse below needs this user not to follow the top anchor yet, so the test logs
        // in with its own number.
        logIn("13900000907");
        HomeActivity home = home();
        ((TabLayout) home.findViewById(R.id.mainTabLayout)).getTabAt(2).view.performClick();
        // Index 2 of the bottom bar is the channel tab. Its fragment is added asynchronously, so
        // the test waits for it before looking it up.
        waitFor(() -> find(home.getSupportFragmentManager().getFragments(), AllFragment.class) != null);
        AllFragment all = find(home.getSupportFragmentManager().getFragments(), AllFragment.class);
        RecyclerView ranking = all.getView().findViewById(R.id.rvRanking);
        RecyclerView lives = all.getView().findViewById(R.id.rvLive);
        waitFor(() -> ranking.getAdapter().getItemCount() > 0 && lives.getAdapter().getItemCount() > 0);
        assertEquals(3, ranking.getAdapter().getItemCount());
        StandIns.screenshot(home, "channel");

        all.getView().findViewById(R.id.anchorButton).performClick();
        AnchorStarActivity stars = StandIns.next(home, AnchorStarActivity.class);
        RecyclerView list = stars.findViewById(R.id.recycler_view);
        AnchorStarAdapter adapter = (AnchorStarAdapter) list.getAdapter();
        // Waits only for a non-null list. An empty ranking makes get(0) below throw.
        waitFor(() -> adapter.getData() != null);
        Anchor top = adapter.getData().get(0);
        assertFalse(GlobalViewModel.INSTANCE.isStar(top.userId));
        // The rows must be laid out before findViewById can reach them. subscribeButton1 is then
        // the first such button in the list, the top anchor's.
        layout(list);
        TextView follow = list.findViewById(R.id.subscribeButton1);
        assertEquals(stars.getString(R.string.subscribe), follow.getText().toString());

        follow.performClick();
        waitFor(() -> GlobalViewModel.INSTANCE.isStar(top.userId));
        // The follow list comes back from the server with this anchor in it.
        assertTrue(GlobalViewModel.INSTANCE.isStar(top.userId));
        // Lays the list out again so the rows rebind with the new follow state.
        layout(list);
        assertEquals(stars.getString(R.string.unsubscribe), ((TextView) list.findViewById(R.id.subscribeButton1)).getText().toString());
    }

    /** B7 for a guest: the ranking's follow button sends a guest to the login screen, as the room's follow button does. */
    @Test
    public void guestFollowGoesToLogin() throws Exception {
        // Logs out first so the ranking is used as a guest.
        AccountSteps.logout();
        HomeActivity home = home();
        ((TabLayout) home.findViewById(R.id.mainTabLayout)).getTabAt(2).view.performClick();
        waitFor(() -> find(home.getSupportFragmentManager().getFragments(), AllFragment.class) != null);
        find(home.getSupportFragmentManager().getFragments(), AllFragment.class).getView().findViewById(R.id.anchorButton).performClick();
        AnchorStarActivity stars = StandIns.next(home, AnchorStarActivity.class);
        RecyclerView list = stars.findViewById(R.id.recycler_view);
        // Waits until the ranking's rows exist before tapping the first follow button.
        waitFor(() -> list.findViewById(R.id.subscribeButton1) != null);
        list.findViewById(R.id.subscribeButton1).performClick();
        // The follow tap must start the login screen from the ranking screen.
        StandIns.next(stars, LoginActivity.class);
    }

    /** B7 for an anchor who is not live: once followed, the ranking shows him followed and the followed list has him under "not live now". */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h800dp")
    public void followOfflineAnchor() throws Exception {
        logIn("13900000927");
        HomeActivity home = home();
        ((TabLayout) home.findViewById(R.id.mainTabLayout)).getTabAt(2).view.performClick();
        waitFor(() -> find(home.getSupportFragmentManager().getFragments(), AllFragment.class) != null);
        find(home.getSupportFragmentManager().getFragments(), AllFragment.class).getView().findViewById(R.id.anchorButton).performClick();
        AnchorStarActivity stars = StandIns.next(home, AnchorStarActivity.class);
        View window = stars.getWindow().getDecorView();
        // Looks through the whole window, so a row inside a nested list is found too.
        waitFor(() -> rowNamed(window, "Replay Rob") != null);
        StandIns.tapOnScreen(rowNamed(window, "Replay Rob").findViewById(R.id.subscribeButton));
        String followed = stars.getString(R.string.unsubscribe);
        // getText() returns a CharSequence that may carry styling, so only its characters are
        // compared.
        waitFor(() -> followed.contentEquals(((TextView) rowNamed(window, "Replay Rob").findViewById(R.id.subscribeButton)).getText()));
        assertEquals(followed, ((TextView) rowNamed(window, "Replay Rob").findViewById(R.id.subscribeButton)).getText().toString());

        SubscribeFragment.Companion.start(home, 0);
        FragmentContainerActivity page = StandIns.next(home, FragmentContainerActivity.class);
        // The anchor must appear under the "not live now" list, not merely somewhere on the page.
        waitFor(() -> rowNamed(page.findViewById(R.id.rvOffline), "Replay Rob") != null);
        StandIns.screenshot(page, "followed-anchors");
        assertNotNull(rowNamed(page.findViewById(R.id.rvOffline), "Replay Rob"));
    }

    /** The row of a laid-out list, nested lists too, whose name reads name; null if none. */
    static View rowNamed(View view, String name) {
        // A row is the direct parent of a TextView with id tvName and exactly this text. A null
        // view fails both checks and yields null.
        if (view instanceof TextView && view.getId() == R.id.tvName && name.contentEquals(((TextView) view).getText())) return (View) view.getParent();
        // Depth-first in child order, so the first matching row wins. Views that are not groups
        // end the search here.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View row = rowNamed(((ViewGroup) view).getChildAt(i), name);
            if (row != null) return row;
        }
        return null;
    }
}
