package com.velvera.live.league;

import static com.velvera.live.StandIns.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velvera.base.activity.FragmentContainerActivity;
import com.velvera.live.R;
import com.velvera.live.StandIns;
import com.velvera.live.league.area.AreaCompetitionActivity;
import com.velvera.live.league.info.player.PlayerInfoActivity;
import com.velvera.live.league.info.team.TeamInfoActivity;
import com.velvera.live.main.HomeActivity;
import com.velvera.live.main.schedule.setting.MatchSettingActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The league library of the schedule settings, league data, team and player pages. */
@RunWith(RobolectricTestRunner.class)
public class LeagueJobsTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    /** Lays a list out at phone size. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The texts of a view id in the laid-out rows of a list. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // No looper time is given here; the list's data must already be there.
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** The laid-out row whose view id shows text. */
    static View rowWith(RecyclerView list, int id, String text) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null && text.equals(t.getText().toString())) return list.getChildAt(i);
        }
        // The failure lists the texts present, to show what the row was missing from.
        throw new AssertionError("no row " + text + " in " + texts(list, id));
    }

    /** The fragment shown at a pager's position. */
    static Fragment page(FragmentActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Without smooth scrolling, so the page is current before its fragment is taken.
        pager.setCurrentItem(position, false);
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    /** Home, schedule tab, settings, the football league library. */
    static FragmentContainerActivity footballLibrary() throws Exception {
        return library(R.id.tvFootballLeagues);
    }

    /** Home, schedule tab, settings, the league library that the settings entry opens. */
    static FragmentContainerActivity library(int entry) throws Exception {
        HomeActivity home = StandIns.home();
        // Tab 1 is the schedule tab, whose fragment is tagged "tab1".
        home.select(1, 0);
        StandIns.idle(500);
        // On the schedule tab, refreshBtn opens the match settings; next() fails if it starts
        // none.
        home.getSupportFragmentManager().findFragmentByTag("tab1").requireView().findViewById(R.id.refreshBtn).performClick();
        MatchSettingActivity settings = StandIns.next(home, MatchSettingActivity.class);
        settings.findViewById(entry).performClick();
        FragmentContainerActivity library = StandIns.next(settings, FragmentContainerActivity.class);
        StandIns.idle(1000);
        return library;
    }

    static RecyclerView libraryList(FragmentContainerActivity library) {
        return library.findViewById(R.id.recycler_view);
    }

    /** An area of the library lists its countries and competitions; a country narrows the competitions to its own. */
    @Test
    public void competitionsByArea() throws Exception {
        FragmentContainerActivity library = footballLibrary();
        rowWith(libraryList(library), R.id.tvName, "North").performClick();
        AreaCompetitionActivity area = StandIns.next(library, AreaCompetitionActivity.class);
        StandIns.idle(1000);
        Fragment north = page(area, 0);
        View countries = north.requireView().findViewById(R.id.fragmentCountry);
        View competitions = north.requireView().findViewById(R.id.fragmentContinent);
        RecyclerView countryGrid = countries.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, countries.getVisibility());
        assertEquals(List.of("Northland", "Metro State"), texts(countryGrid, R.id.tvName));

        RecyclerView competitionGrid = competitions.findViewById(R.id.recycler_view);
        // Before any country is chosen, the area's own competitions are shown.
        assertEquals(List.of("Northern League"), texts(competitionGrid, R.id.tvName));

        // Metro State has no football competition.
        rowWith(countryGrid, R.id.tvName, "Metro State").performClick();
        StandIns.idle(1000);
        StandIns.screenshot(area, "league_area");
        // The competition list stays visible while empty rather than being hidden.
        assertEquals(View.VISIBLE, competitions.getVisibility());
        assertEquals(List.of(), texts(competitionGrid, R.id.tvName));
    }

    /** The Northern League's data screen, from the football league library. */
    static LeagueDataActivity northernLeague() throws Exception {
        FragmentContainerActivity library = footballLibrary();
        rowWith(libraryList(library), R.id.tvName, "Northern League").performClick();
        LeagueDataActivity league = StandIns.next(library, LeagueDataActivity.class);
        StandIns.idle(1000);
        return league;
    }

    /** A league of the library shows its standings, computed from its finished matches, its fixtures and its team and player statistics. */
    @Test
    @Config(qualifiers = "w411dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void leagueStandingsAndFixtures() throws Exception {
        LeagueDataActivity league = northernLeague();
        assertEquals("Northern League", league.getTitle().toString());
        RecyclerView table = page(league, 0).requireView().findViewById(R.id.rvRanking);
        List<String> teams = texts(table, R.id.tvName);
        assertEquals(4, teams.size());
        assertTrue(teams.toString(), teams.contains("Riverside Rovers"));
        // Points of the leader: the stand-in's table puts the team with most points first.
        List<String> points = texts(table, R.id.tvScore);
        // With four rows, index 3 is the last, so the leader has at least the last team's points.
        assertTrue(points.toString(), Integer.parseInt(points.get(0)) >= Integer.parseInt(points.get(3)));

        // Fixtures open on the last round: its two matches, in time order.
        Fragment fixtures = page(league, 1);
        StandIns.idle(1000);
        assertEquals("2", ((TextView) fixtures.requireView().findViewById(R.id.tvRound)).getText().toString());
        // The first page's home teams, checked in time order.
        assertEquals(List.of("Port Town FC", "Riverside Rovers"), shown(fixtures.requireView().findViewById(R.id.rvMatch), R.id.tvHome));
        // The previous-round button shows round 1.
        fixtures.requireView().findViewById(R.id.lastRoundButton).performClick();
        StandIns.idle(1000);
        assertEquals("1", ((TextView) fixtures.requireView().findViewById(R.id.tvRound)).getText().toString());
        assertEquals(List.of("Hillcrest United", "Riverside Rovers"), shown(fixtures.requireView().findViewById(R.id.rvMatch), R.id.tvHome));
        StandIns.screenshot(league, "league22_fixtures");

        // Statistics of the league's finished matches: teams by goals, players by goals.
        RecyclerView teamStats = page(league, 2).requireView().findViewById(R.id.rvRanking);
        StandIns.idle(1000);
        StandIns.screenshot(league, "league22_team_stats");
        // Sorted by goals, so the first row is the top scorer.
        assertEquals("Riverside Rovers", shown(teamStats, R.id.tvName).get(0));
        RecyclerView playerStats = page(league, 3).requireView().findViewById(R.id.rvRanking);
        StandIns.idle(1000);
        StandIns.screenshot(league, "league22_player_stats");
        assertTrue(shown(playerStats, R.id.tvName).toString(), shown(playerStats, R.id.tvName).contains("Tom Archer"));
    }

    /** A basketball league's table names its teams with their won/lost record and win rate. */
    @Test
    @Config(qualifiers = "w411dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void basketballStandings() throws Exception {
        FragmentContainerActivity library = library(R.id.tvBasketballLeagues);
        rowWith(libraryList(library), R.id.tvName, "City Hoops League").performClick();
        LeagueDataActivity league = StandIns.next(library, LeagueDataActivity.class);
        StandIns.idle(1000);
        // Basketball tables use recycler_view, not the football rvRanking.
        RecyclerView table = page(league, 0).requireView().findViewById(R.id.recycler_view);
        StandIns.idle(1000);
        StandIns.screenshot(league, "league22_basketball_table");
        List<String> names = shown(table, R.id.tvName), records = shown(table, R.id.tvCount);
        assertTrue(names.toString(), names.containsAll(List.of("Metro Falcons", "Harbor Giants", "Summit Bears", "Valley Comets")));
        // Summit Bears beat Valley Comets in a finished game.
        assertEquals("1/0", records.get(names.indexOf("Summit Bears")));
        assertEquals("0/1", records.get(names.indexOf("Valley Comets")));
        // One win and no losses gives 1 / (1 + 0), shown with one decimal as "100.0%".
        assertEquals("100.0%", shown(table, R.id.tvWinRate).get(names.indexOf("Summit Bears")));
    }

    /** A team of the standings opens its profile; a player of its squad opens the player's page. */
    @Test
    @Config(qualifiers = "w411dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void teamAndPlayerProfiles() throws Exception {
        LeagueDataActivity league = northernLeague();
        RecyclerView table = page(league, 0).requireView().findViewById(R.id.rvRanking);
        rowWith(table, R.id.tvName, "Riverside Rovers").performClick();
        TeamInfoActivity team = StandIns.next(league, TeamInfoActivity.class);
        StandIns.idle(1000);
        assertEquals("Riverside Rovers", ((TextView) team.findViewById(R.id.tvName)).getText().toString());

        // Page 2 of the team screen is the squad.
        RecyclerView squad = page(team, 2).requireView().findViewById(R.id.recycler_view);
        StandIns.idle(1000);
        rowWith(squad, R.id.tvName, "Tom Archer").performClick();
        PlayerInfoActivity player = StandIns.next(team, PlayerInfoActivity.class);
        StandIns.idle(1000);
        StandIns.screenshot(player, "league_player");
        assertEquals("Tom Archer", ((TextView) player.findViewById(R.id.tvName)).getText().toString());
        // The info tab's rows: age, height, weight of the player.
        RecyclerView info = page(player, 0).requireView().findViewById(R.id.rvInfo);
        List<String> values = shown(info, R.id.tvValue);
        // Values are compared as the screen shows them, unit included.
        assertTrue(values.toString(), values.containsAll(List.of("27\u5c81", "182cm", "77kg")));
    }
}
