/*
 * Drives the app's search screens under Robolectric the way a user would, and asserts what each
 * screen shows. Both tests start from the home screen returned by StandIns.home(), click into a
 * search activity picked up with StandIns.next, and poll with waitFor before reading any adapter,
 * since results fill in after the click. The first test covers quick search from a hot chip. The
 * second covers the channel tab's search through its result tabs, its history and the sport filter
 * on matches.
 */
package com.velvera.live.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.velvera.live.StandIns.click;
import static com.velvera.live.StandIns.find;
import static com.velvera.live.StandIns.waitFor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.velvera.live.R;
import com.velvera.live.StandIns;
import com.velvera.live.entity.Live;
import com.velvera.live.entity.Match;
import com.velvera.live.main.HomeActivity;
import com.velvera.live.main.anchor.AnchorFragment;
import com.velvera.live.main.home.LiveAdapter;
import com.velvera.live.main.schedule.MatchListAdapter;
import com.velvera.live.search.all.AllAdapter;
import com.velvera.live.search.all.AllFragment;
import com.velvera.live.search.live.LiveFragment;
import com.velvera.live.search.match.MatchFragment;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home search box and the channel tab's search of anchors, lives and matches. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    @BeforeClass
    public static void servers() throws Exception {
        // Runs once before any test in the class, so every test shares what StandIns.start() sets
        // up.
        StandIns.start();
    }

    /** The home search box opens quick search; a hot chip searches and lists the matching lives. */
    @Test
    public void quickSearchFromHotChip() throws Exception {
        HomeActivity home = StandIns.home();
        home.findViewById(R.id.cvSearch).performClick();
        SearchHomeActivity search = StandIns.next(home, SearchHomeActivity.class);
        FlexboxLayout chips = search.findViewById(R.id.flMark);
        // Polls until hot chips appear; the assertion right after reports an empty chip list with
        // its own message.
        waitFor(() -> chips.getChildCount() > 0);
        assertTrue("no hot chips", chips.getChildCount() > 0);

        View chip = chips.getChildAt(0);
        // Tapping the first chip is expected to put its name into etSearch and run the search,
        // both checked further down.
        chip.performClick();
        RecyclerView results = search.findViewById(R.id.searchList);
        waitFor(() -> results.getAdapter().getItemCount() > 0);
        StandIns.screenshot(search, "search-home");
        String keyword = ((EditText) search.findViewById(R.id.etSearch)).getText().toString();
        assertEquals(View.VISIBLE, results.getVisibility());
        // This cast assumes the quick search list is backed directly by LiveAdapter, unlike the
        // wrapped adapters read in the second test.
        List<Live> lives = ((LiveAdapter) results.getAdapter()).getData();
        assertTrue("no lives for " + keyword, lives != null && !lives.isEmpty());
        // The chip names a match ("home vs away"); the live found is that match's room.
        com.velvera.live.entity.HomeSearch hot = search.viewModel.getShowSearches().getValue().get(0);
        assertEquals(hot.getName(), keyword);
        // String.valueOf turns the hot entry's id into text so it can be compared with the live's
        // match id.
        assertEquals(String.valueOf(hot.getMatch_id()), lives.get(0).getMatchId());
    }

    /** The channel tab's search button opens search; a hot keyword fills the result tabs and the history. */
    @Test
    @Config(qualifiers = "w411dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void searchAnchorsLivesMatches() throws Exception {
        HomeActivity home = StandIns.home();
        home.select(2, 0);
        // The pause lets the selected page attach AnchorFragment before find looks it up.
        StandIns.idle(300);
        AnchorFragment channel = find(home.getSupportFragmentManager().getFragments(), AnchorFragment.class);
        channel.getView().findViewById(R.id.searchButton).performClick();
        SearchActivity search = StandIns.next(home, SearchActivity.class);
        RecyclerView hot = search.findViewById(R.id.rvHotSearch);
        waitFor(() -> hot.getAdapter().getItemCount() > 0);
        String keyword = ((HotSearchAdapter) hot.getAdapter()).getData().get(0).getTitle();

        click(hot, 0);
        waitFor(() -> find(search.getSupportFragmentManager().getFragments(), AllFragment.class) != null);
        AllFragment all = find(search.getSupportFragmentManager().getFragments(), AllFragment.class);
        // The fragment's adapter wraps the section adapter, so it is unwrapped to reach the
        // section count and the match section.
        AllAdapter sections = (AllAdapter) all.getAdapter().getAdapter();
        // Waits for at least two sections, which the assertions below require, instead of failing
        // on a half-filled list.
        waitFor(() -> sections.getItemCount() >= 2);
        StandIns.screenshot(search, "search-results");
        assertEquals(keyword, ((EditText) search.findViewById(R.id.etSearch)).getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.viewPager).getVisibility());
        assertTrue("sections for " + keyword + ": " + sections.getItemCount(), sections.getItemCount() >= 2);
        assertTrue(sections.getMatchAdapter().getData().size() > 0);
        // The keyword is kept in the search history list.
        RecyclerView history = search.findViewById(R.id.rvSearchHistory);
        assertEquals(keyword, ((SearchHistoryAdapter) history.getAdapter()).getData().get(0));

        // Anchors, All, then Lives: the Lives page still shows its rows; the match tab lists the found matches of the sport picked above its list.
        TabLayout tabs = search.findViewById(R.id.tabLayout);
        for (int tab : new int[] {1, 0, 2}) {
            // Each tab is clicked through its view, as a tap would be, rather than selected in
            // code.
            tabs.getTabAt(tab).view.performClick();
            StandIns.idle(300);
        }
        RecyclerView liveRows = find(search.getSupportFragmentManager().getFragments(), LiveFragment.class).getRecyclerView();
        // After the Lives page is left and revisited, its list must still be attached and hold
        // laid-out rows.
        assertTrue("no live rows", liveRows.isAttachedToWindow() && liveRows.getChildCount() > 0);
        tabs.getTabAt(3).select();
        StandIns.idle(300);
        MatchFragment matches = find(search.getSupportFragmentManager().getFragments(), MatchFragment.class);
        List<Match> found = search.getSearchResultViewModel().getMatchResult().getValue();
        // Any found match of type 1 picks rbFootball; otherwise type 2 and rbBasketball are used.
        // For example, found types [2, 2] give sport 2.
        int sport = found.stream().anyMatch(m -> m.getType() == 1) ? 1 : 2;
        matches.requireView().findViewById(sport == 1 ? R.id.rbFootball : R.id.rbBasketball).performClick();
        RecyclerView rows = matches.getRecyclerView();
        waitFor(() -> rows.getChildCount() > 0);
        StandIns.screenshot(search, "laylive-search-matches");
        List<Match> shown = ((MatchListAdapter.Adapter) matches.getAdapter().getAdapter()).getData();
        // The shown count must equal the found matches of the picked type, so the sport filter
        // drops the other sport's matches.
        assertEquals(found.stream().filter(m -> m.getType() == sport).count(), shown.size());
        // The first row's home name must equal the first data item's, so rows are bound in data
        // order.
        assertEquals(shown.get(0).getHomeName(), ((TextView) rows.getChildAt(0).findViewById(R.id.tvHome)).getText().toString());
    }
}
