package com.velvera.live.match;

import static com.velvera.live.room.RoomJobsTest.openRoom;
import static com.velvera.live.room.RoomJobsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvera.live.R;
import com.velvera.live.StandIns;
import com.velvera.live.room.RoomActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Match data and odds in the tabs of a room opened from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MatchDataJobsTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    /**
     * Waits up to about 5 s (50 x 100 ms) for the list's adapter to exist and hold items, then
     * lays it out 1080 wide. If the list is still empty it is returned anyway, so the caller's
     * assert reports it.
     */
    static RecyclerView laidOut(View root, int id) throws Exception {
        RecyclerView list = root.findViewById(id);
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) StandIns.idle(100);
        // The 5000 px height lets rows well past one screen get views, so callers can read
        // children beyond the first few.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /** Football: the match tab of room 7001 lists the goals of match 5002 so far (Owen Hale at 10'); its analysis tab has data. */
    @Test
    public void footballMatchData() throws Exception {
        RoomActivity room = openRoom("7001");
        com.velvera.live.match.realtime.football.RealtimeFragment realtime =
                tab(room, R.string.tabMatch, com.velvera.live.match.realtime.football.RealtimeFragment.class);
        RecyclerView events = laidOut(realtime.getView(), R.id.rvEvent);
        // Child 0 is the first event row, so this checks the order as well as the content.
        TextView first = events.getChildAt(0).findViewById(R.id.tvHome);
        assertEquals("Owen Hale", first.getText().toString());

        // Team tab: the home side's player rows, with the scorer's goal counted.
        com.velvera.live.match.team.football.TeamFragment team =
                tab(room, R.string.tabTeam, com.velvera.live.match.team.football.TeamFragment.class);
        RecyclerView home = laidOut(team.getView(), R.id.rvHome);
        View row = home.getChildAt(0);
        assertEquals("Owen Hale", ((TextView) row.findViewById(R.id.qy)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.jq)).getText().toString());

        // Analysis tab: the away side's recent form, its one finished match (5005), and the home side's next match (5003).
        com.velvera.live.match.analysis.football.NAnalysisFragment analysis =
                tab(room, R.string.tabFenXi, com.velvera.live.match.analysis.football.NAnalysisFragment.class);
        // Exactly one item: the away side has one finished match.
        assertEquals(1, laidOut(analysis.getView(), R.id.rvAwayHistory).getAdapter().getItemCount());
        RecyclerView next = laidOut(analysis.getView(), R.id.rvHomeRecentMatch);
        // The home side's next match has not been played, so its score cell reads "VS" instead of
        // a score.
        assertEquals("VS", ((TextView) next.getChildAt(0).findViewById(R.id.tvScore)).getText().toString());
        // A hidden no-data view confirms the analysis reply was not empty.
        assertEquals(View.GONE, analysis.getView().findViewById(R.id.tvNoData).getVisibility());
    }

    /** Basketball: room 7002's match tab shows match 6001's quarter scores and play-by-play, its team tab the box score. */
    @Test
    public void basketballMatchData() throws Exception {
        RoomActivity room = openRoom("7002");
        com.velvera.live.match.realtime.basketball.RealtimeFragment realtime =
                tab(room, R.string.tabMatch, com.velvera.live.match.realtime.basketball.RealtimeFragment.class);
        // First quarter: Jay Brooks (home) scored 3, Marcus Lane (away) 2.
        RecyclerView scores = laidOut(realtime.getView(), R.id.rvTeamScore);
        // Row 0 of the quarter-score list is the home side and row 1 the away side.
        assertEquals("3", ((TextView) scores.getChildAt(0).findViewById(R.id.tvQ1)).getText().toString());
        assertEquals("2", ((TextView) scores.getChildAt(1).findViewById(R.id.tvQ1)).getText().toString());
        RecyclerView rounds = laidOut(realtime.getView(), R.id.rvTextLive);
        // The newest quarter stands first and open: the first quarter (Jay Brooks scores 3) or, from 20', the second (he scores 2).
        RecyclerView newest = rounds.getChildAt(0).findViewById(R.id.rvTextLive);
        newest.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        newest.layout(0, 0, 1080, 2000);
        // The expected line depends on how far the match had run when the reply came. More than
        // one round row means the second quarter has started.
        assertEquals(rounds.getChildCount() > 1 ? "Jay Brooks scores 2" : "Jay Brooks scores 3",
                ((TextView) newest.getChildAt(0).findViewById(R.id.tvText)).getText().toString());

        com.velvera.live.match.team.basketball.TeamFragment team =
                tab(room, R.string.tabTeam, com.velvera.live.match.team.basketball.TeamFragment.class);
        View row = laidOut(team.getView(), R.id.rvHome).getChildAt(0);
        assertEquals("Jay Brooks", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        // At least 3 and not exactly 3, since the second quarter may already have added his 2.
        assertTrue(Integer.parseInt(((TextView) row.findViewById(R.id.tvGoal)).getText().toString()) >= 3);
        // The away side's top scorer: Marcus Lane with his 2 points.
        assertEquals("Marcus Lane", ((TextView) team.getView().findViewById(R.id.tvAwayMGN)).getText().toString());
        assertEquals("2", ((TextView) team.getView().findViewById(R.id.tvAwayMG)).getText().toString());
    }

    /** Room 7001's odds tab lists the bookmakers' handicap lines; a bookmaker's row opens its line history for the match. */
    @Test
    @Config(qualifiers = "w411dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void oddsIndex() throws Exception {
        RoomActivity room = openRoom("7001");
        com.velvera.live.match.index.IndexFootballFragment index =
                tab(room, R.string.tabIndex, com.velvera.live.match.index.IndexFootballFragment.class);
        RecyclerView shown = index.getView().findViewById(R.id.rvIndex);
        // Waits until rows are shown so the screenshot is not of an empty list.
        StandIns.waitFor(() -> shown.getChildCount() > 1);
        StandIns.screenshot(room, "laylive-odds");
        RecyclerView books = laidOut(index.getView(), R.id.rvIndex);
        View william = null;
        // Rows are found by bookmaker name, not by position, so the order of the server's list
        // does not matter.
        for (int i = 0; i < books.getChildCount(); i++) {
            TextView name = books.getChildAt(i).findViewById(R.id.tvLeft);
            // contentEquals compares against the CharSequence whatever span type getText()
            // returns.
            if (name != null && "William Hill".contentEquals(name.getText())) william = books.getChildAt(i);
        }
        assertTrue("no William Hill row", william != null);
        william.performClick();

        com.velvera.live.match.index.IndexDetailActivity detail = StandIns.next(room, com.velvera.live.match.index.IndexDetailActivity.class);
        androidx.viewpager.widget.ViewPager pages = detail.findViewById(R.id.viewPager);
        androidx.fragment.app.Fragment handicap = ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        // The bookmakers stand by name beside the history.
        RecyclerView books2 = handicap.getView().findViewById(R.id.rvCompany);
        assertTrue(books2.getChildCount() > 0);
        assertTrue(((TextView) books2.getChildAt(0).findViewById(R.id.tvLeft)).getText().length() > 0);
        StandIns.screenshot(detail, "laylive-odds-detail");
        RecyclerView history = laidOut(handicap.getView(), R.id.rvIndex);
        // The opening line, then one row per goal so far (Owen Hale's at 10' at least), newest first.
        assertTrue(history.getAdapter().getItemCount() >= 2);
        // History is newest first, so the opening line is the last laid-out child. The 5000 px
        // layout has to fit every row for this to be the real last one.
        View opening = history.getChildAt(history.getChildCount() - 1);
        assertEquals("0'", ((TextView) opening.findViewById(R.id.tvTime)).getText().toString());
        assertEquals("0-0", ((TextView) opening.findViewById(R.id.tvScore)).getText().toString());
    }
}
