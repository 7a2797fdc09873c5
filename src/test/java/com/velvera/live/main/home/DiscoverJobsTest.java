/*
 * Drives the home screen under Robolectric through three user flows: editing the league channel
 * tabs, reading a news article from the News tab, and using the ball-circle post, like and comment
 * screens. Each test clicks views, takes the activity that was started with StandIns.next, and
 * polls with waitFor until an asynchronous load has filled an adapter before it asserts anything.
 * State is shared across tests outside this class: the PreferenceStore channel entry, the Model
 * and GlobalViewModel singletons, and the logged-in user. The helpers read tab labels and open the
 * channel tabs for the channel test.
 */
package com.velvera.live.main.home;

import static com.velvera.live.StandIns.click;
import static com.velvera.live.StandIns.find;
import static com.velvera.live.StandIns.logIn;
import static com.velvera.live.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.storage.PreferenceStore;

import com.google.android.material.tabs.TabLayout;
import com.velvera.base.net.Response;
import com.velvera.live.R;
import com.velvera.live.StandIns;
import com.velvera.live.api.Model;
import com.velvera.live.entity.BallCircle;
import com.velvera.live.entity.League;
import com.velvera.live.entity.News2;
import com.velvera.live.main.HomeActivity;
import com.velvera.live.main.anchor.AnchorFragment;
import com.velvera.live.main.home.ballcircle.BallCircleDetail;
import com.velvera.live.main.home.ballcircle.BallCircleDetailAdapter;
import com.velvera.live.main.home.ballcircle.BallCircleDiscussList;
import com.velvera.live.main.home.ballcircle.BallCircleDiscussListAdapter;
import com.velvera.live.main.home.channel.AddedChannelAdapter;
import com.velvera.live.main.home.channel.ChannelActivity;
import com.velvera.live.main.home.channel.ChannelAdapter;
import com.velvera.live.main.home.list.LiveListFragment;
import com.velvera.live.main.home.news.NewsDetailActivity;
import com.velvera.live.main.home.news.NewsListFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Customising the league channels, reading news, the ball-circle community. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    /**
     * Reads each tab's label, in tab order, from the tvName TextView inside its custom view. A tab
     * without a custom view would throw a NullPointerException, so this fits only tab layouts
     * whose tabs all carry one.
     */
    static List<String> tabNames(TabLayout tabs) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    /**
     * Switches HomeActivity with select(2, 0) and finds the AnchorFragment among its fragments. It
     * then returns that fragment's tab layout once the layout holds more than one tab.
     */
    static TabLayout channelTabs(HomeActivity home) throws InterruptedException {
        home.select(2, 0);
        AnchorFragment channel = find(home.getSupportFragmentManager().getFragments(), AnchorFragment.class);
        TabLayout tabs = channel.getView().findViewById(R.id.tabLayout);
        // The tabs fill in asynchronously. customiseChannels clicks tab 1 straight away, so at
        // least two tabs must exist before this returns.
        waitFor(() -> tabs.getTabCount() > 1);
        return tabs;
    }

    /** The channel tab's edit button, from a league tab, opens the channel editor; an added league is saved and shown as a channel tab. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h800dp")
    public void customiseChannels() throws Exception {
        // Overwrites the saved LOCAL_CHANNEL entry before the home screen is built. The starting
        // tab list then does not include leagues that an earlier run added.
        PreferenceStore.getInstance().put("LOCAL_CHANNEL", "");
        HomeActivity home = StandIns.home();
        TabLayout tabs = channelTabs(home);
        List<String> before = tabNames(tabs);
        // The edit button is pressed while a league tab is selected, so tab 1 is selected first.
        tabs.getTabAt(1).view.performClick();
        ((View) tabs.getParent()).findViewById(R.id.btnMore).performClick();
        ChannelActivity editor = StandIns.next(home, ChannelActivity.class);
        RecyclerView more = editor.findViewById(R.id.rvMore);
        RecyclerView added = editor.findViewById(R.id.rvAdded);
        waitFor(() -> more.getAdapter().getItemCount() > 0);
        assertTrue("no league to add", more.getAdapter().getItemCount() > 0);
        // The editor's added list holds one item fewer than the home tabs. For example, 5 tabs
        // before means 4 added channels.
        assertEquals(before.size() - 1, added.getAdapter().getItemCount());

        // Takes the first league offered in the "more" list; the next check confirms it is not
        // already a tab.
        League chosen = ((ChannelAdapter) more.getAdapter()).getData().get(0);
        String league = chosen.getName();
        assertFalse(before.contains(league));
        // editButton switches the editor into editing before the first "more" row is clicked.
        // finishButton then saves, and the idle pauses let each change settle before it is read.
        StandIns.tapOnScreen(editor.findViewById(R.id.editButton));
        click(more, 0);
        StandIns.idle(200);
        StandIns.tapOnScreen(editor.findViewById(R.id.finishButton));
        StandIns.idle(500);
        StandIns.screenshot(editor, "channel-editor");
        List<String> saved = new ArrayList<>();
        // Reads back the saved channel list from Model to confirm the league was stored, not only
        // shown.
        for (League l : Model.INSTANCE.getLocalChannel()) saved.add(l.getName());
        assertTrue(saved.toString(), saved.contains(league));
        // The added list has grown by one. In the example above, 4 becomes 5, which equals
        // before.size().
        assertEquals(before.size(), ((AddedChannelAdapter) added.getAdapter()).getData().size());

        // Back on the home screen, the channel tab lists the added league.
        waitFor(() -> tabNames(tabs).contains(league));
        // On return, the new league is appended as the last tab. With 5 tabs before there are now
        // 6, and index 5 holds the league.
        assertEquals(before.size() + 1, tabs.getTabCount());
        assertEquals(league, tabNames(tabs).get(before.size()));
        tabs.getTabAt(before.size()).view.performClick();
        StandIns.idle(300);
        // The ViewPager sits two levels above the tab layout. getItem(getCurrentItem()) returns
        // the selected page, which must be a LiveListFragment whose match type equals the chosen
        // league's type.
        ViewPager pager = ((View) tabs.getParent().getParent()).findViewById(R.id.viewPager);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        assertEquals(Integer.valueOf(chosen.getType()), ((LiveListFragment) page).getMatchType());
    }

    /** The home page's News tab lists the news; a row opens the article, shown as HTML. */
    @Test
    public void readNews() throws Exception {
        HomeActivity home = StandIns.home();
        HomeFragment homePage = find(home.getSupportFragmentManager().getFragments(), HomeFragment.class);
        TabLayout tabs = homePage.getView().findViewById(R.id.tabLayout);
        // The home tabs load asynchronously, so the test waits for a "News" label and then clicks
        // that tab by its index.
        waitFor(() -> tabNames(tabs).contains("News"));
        tabs.getTabAt(tabNames(tabs).indexOf("News")).view.performClick();
        StandIns.idle(300);
        NewsListFragment news = find(home.getSupportFragmentManager().getFragments(), NewsListFragment.class);
        RecyclerView list = news.getView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The first news item is read from the adapter data before the click, so both the row text
        // and the article can be compared with it.
        News2.ListBean first = ((NewsListAdapter2) list.getAdapter()).getData().get(0);

        click(list, 0);
        assertEquals(first.title, ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText().toString());
        NewsDetailActivity article = StandIns.next(home, NewsDetailActivity.class);
        StandIns.screenshot(article, "news-detail");
        assertEquals(first.title, article.getTitle().toString());
        // The ShadowWebView records the last loadDataWithBaseURL call. This lets the test check
        // that the article's content was loaded as text/html and was not empty.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadDataWithBaseURL();
        assertEquals("text/html", page.mimeType);
        assertEquals(first.content, page.data);
        assertFalse(page.data.isEmpty());
    }

    /**
     * Fills etDiscussion and fires IME_ACTION_SEND through onEditorAction, as the keyboard's send
     * key would. Both the detail and the replies screens use this id.
     */
    static void send(Activity screen, String text) {
        EditText box = screen.findViewById(R.id.etDiscussion);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /**
     * Ball circle (no screen hosts its fragment: the test shows it on the home screen). A post
     * opens its detail; the like and a comment reach the server, and a comment opens its replies.
     */
    @Test
    public void ballCircleCommunity() throws Exception {
        // Logs in first, so the like and the comments below are sent while logged in.
        logIn("13900000910");
        // HomeJobsTest.home() fetches the server config and waits up to 50 × 100 ms for it. The
        // comment bar checked below depends on that config.
        HomeActivity home = HomeJobsTest.home();
        BallCircleFragment circle = new BallCircleFragment();
        // commitNow attaches the fragment synchronously, so getView() is already non-null on the
        // next line.
        home.getSupportFragmentManager().beginTransaction().add(R.id.mainContainer, circle).commitNow();
        RecyclerView posts = circle.getView().findViewById(R.id.tvBallCircle);
        BallCircleAdapter adapter = (BallCircleAdapter) posts.getAdapter();
        waitFor(() -> adapter.getAdapter().getData() != null && !adapter.getAdapter().getData().isEmpty());
        BallCircle post = adapter.getAdapter().getData().get(0);
        // When the adapter has a header layout, the first post sits at position 1, otherwise at 0.
        // Either way the click opens the post read just above.
        click(posts, adapter.getHeaderLayout() != 0 ? 1 : 0);
        BallCircleDetail detail = StandIns.next(home, BallCircleDetail.class);
        // The server config turns ball-circle comments on: the comment bar shows.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.commentLayout).getVisibility());

        detail.findViewById(R.id.imgZan).performClick();
        // The like count must read "1" after one tap, so this expects the post to start with no
        // likes.
        waitFor(() -> "1".equals(((TextView) detail.findViewById(R.id.tvZan)).getText().toString()));
        send(detail, "Great win");
        RecyclerView comments = detail.findViewById(R.id.recyclerView);
        BallCircleDetailAdapter.Adapter discuss = ((BallCircleDetailAdapter) comments.getAdapter()).getAdapter();
        waitFor(() -> discuss.getData() != null && !discuss.getData().isEmpty());
        StandIns.screenshot(detail, "ball-circle-detail");
        assertEquals("Great win", discuss.getData().get(0).getContent());

        // The like is kept on the server: the post read again has it.
        Object[] box = new Object[1];
        // Either the response or the error lands in box[0], and waitFor stops at whichever arrives
        // first. An error would make the cast below throw, which fails the test.
        Model.INSTANCE.ballNewsDetail(post.id).subscribe(v -> box[0] = v, e -> box[0] = e);
        waitFor(() -> box[0] != null);
        assertEquals(1, ((Response<BallCircle>) box[0]).data.likes);

        // Opens the first comment row, using the same header offset as for the posts.
        click(comments, ((BallCircleDetailAdapter) comments.getAdapter()).getHeaderLayout() != 0 ? 1 : 0);
        BallCircleDiscussList replies = StandIns.next(detail, BallCircleDiscussList.class);
        send(replies, "Agreed");
        RecyclerView list = replies.findViewById(R.id.recyclerView);
        BallCircleDiscussListAdapter.Adapter answers = (BallCircleDiscussListAdapter.Adapter) ((BallCircleDiscussListAdapter) list.getAdapter()).getAdapter();
        waitFor(() -> answers.getData() != null && !answers.getData().isEmpty());
        assertEquals("Agreed", answers.getData().get(0).getContent());

        // Back on the list, a pull to refresh shows the post's likes and comments as the server counts them.
        BallCircle now = StandIns.<Response<BallCircle>>await(Model.INSTANCE.ballNewsDetail(post.id)).data;
        assertTrue(now.likes > 0 && now.comment_num > 0);
        circle.onRefresh();
        // The refresh is done once the first item is a different object from the post held before,
        // because a reloaded list holds new instances.
        waitFor(() -> !adapter.getAdapter().getData().isEmpty() && adapter.getAdapter().getData().get(0) != post);
        // The same header offset gives the first post's row. Scrolling to it and idling ensures
        // its view holder exists before the tvLikes and tvShare texts are read.
        int row = adapter.getHeaderLayout() != 0 ? 1 : 0;
        posts.scrollToPosition(row);
        StandIns.idle(300);
        View shown = posts.findViewHolderForAdapterPosition(row).itemView;
        assertEquals(String.valueOf(now.likes), ((TextView) shown.findViewById(R.id.tvLikes)).getText().toString());
        assertEquals(String.valueOf(now.comment_num), ((TextView) shown.findViewById(R.id.tvShare)).getText().toString());
    }
}
