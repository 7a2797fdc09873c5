package com.velvera.live.main.schedule;

import static com.velvera.live.StandIns.shown;
import static com.velvera.live.StandIns.await;
import static com.velvera.live.StandIns.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.velvera.base.adapter.FragmentAdapter;
import com.velvera.base.net.Response;
import com.velvera.live.R;
import com.velvera.live.StandIns;
import com.velvera.live.api.GlobalViewModelEncryptionCustomerLoginFreeClosure;
import com.velvera.live.api.GlobalViewModelEncryptionCustomerLoginFreeClosure2;
import com.velvera.live.api.Model;
import com.velvera.live.entity.Match;
import com.velvera.live.entity.MatchList;
import com.velvera.live.entity.User;
import com.velvera.live.main.HomeActivity;
import com.velvera.live.main.schedule.filter.MatchFilterActivity;
import com.velvera.live.calendar.CalendarActivity;
import com.velvera.live.main.matchschedule.ScheduleTypeNewFragment;
import com.velvera.live.main.subscribe.SubscribeFragment;
import com.velvera.live.main.subscribe.SubscribeFragmentAdapter;
import com.velvera.live.main.subscribe.league.LeagueActivity;
import com.velvera.base.activity.FragmentContainerActivity;
import com.velvera.live.entity.League;
import com.velvera.live.main.schedule.match.CalendarSelectorActivity;
import com.velvera.live.main.schedule.match.MatchListAdapter;
import com.velvera.live.room.RoomActivity;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** The schedule tab of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    /** Logs in and completes the login as the app does, which loads the user's followed matches. */
    static void loginAsApp(String phone) throws Exception {
        Model.INSTANCE.encryptionCustomerLoginFree(phone, 7L, "t").map(GlobalViewModelEncryptionCustomerLoginFreeClosure.INSTANCE)
                .subscribe(new GlobalViewModelEncryptionCustomerLoginFreeClosure2(false));
        for (int i = 0; i < 50 && !User.INSTANCE.isLogin(); i++) StandIns.idle(100);
        StandIns.idle(1000);
    }

    /** The matches the server keeps as followed by the current user. */
    static List<Match> followed() throws Exception {
        Response<MatchList> r = await(Model.INSTANCE.getMatchNew6(User.INSTANCE.getCheckType(), User.INSTANCE.getUid(), 4, 0, 0, 1, "0", 1, 100, "0"));
        return r.data.getList();
    }

    /** The pages of the pager of a fragment's view. */
    static List<Fragment> pages(Fragment host) {
        ViewPager pager = host.requireView().findViewById(R.id.viewPager);
        return ((FragmentAdapter) pager.getAdapter()).getFragments();
    }

    /** Lays a list out at phone size and returns its row at position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for the next screen of that type that from starts, and returns its intent. */
    static Intent started(Activity from, Class<?> type) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            for (Intent it; (it = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (it.getComponent() != null && it.getComponent().getClassName().equals(type.getName())) return it;
            }
            StandIns.idle(100);
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started no " + type.getSimpleName());
    }

    static List<Match> data(RecyclerView list) {
        return ((MatchListAdapter.Adapter) ((MatchListAdapter) list.getAdapter()).getAdapter()).getData();
    }

    static Fragment scheduleTab(HomeActivity home) throws Exception {
        home.select(1, 0);
        StandIns.idle(1000);
        return home.getSupportFragmentManager().findFragmentByTag("tab1");
    }

    /** The hot category lists its matches by league; starring one is kept on the server; a row opens its room; a picked day starts the list. */
    @Test
    @Config(qualifiers = "w411dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void todaysScheduleStarAndOpen() throws Exception {
        HomeActivity home = StandIns.home();
        loginAsApp("13900000023");
        Fragment hot = pages(scheduleTab(home)).get(2);
        // The second league tab of the hot category: its rows are that league's matches only.
        Fragment league = pages(hot).get(1);
        RecyclerView list = league.requireView().findViewById(R.id.swipe_target);
        List<Match> shown = data(list);
        assertTrue("no matches listed", shown.size() > 0);
        String leagueId = String.valueOf(league.requireArguments().getInt("competition_id"));
        assertTrue(shown.stream().allMatch(m -> leagueId.equals(m.getCompetitionId())));
        // A match row keeps time, teams and score on one line: several rows fit on the screen.
        StandIns.screenshot(home, "laylive-schedule-hot");
        assertTrue("rows on screen: " + list.getChildCount(), list.getChildCount() >= Math.min(3, shown.size()));

        View first = row(list, 0);
        Match match = shown.get(0);
        first.findViewById(R.id.ivCollect).performClick();
        StandIns.idle(1500);
        assertTrue("star not kept", followed().stream().anyMatch(m -> m.getId().equals(match.getId())));

        row(list, 0).performClick();
        Intent room = started(home, RoomActivity.class);
        assertEquals(match.getId(), room.getStringExtra("matchId"));

        // Date: the category's calendar picks tomorrow; the league's list then starts on that day.
        List<Match> before = new ArrayList<>(shown);
        hot.requireView().findViewById(R.id.imgCalendar).performClick();
        CalendarSelectorActivity picker = StandIns.next(home, CalendarSelectorActivity.class);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        if (tomorrow.getDayOfMonth() == 1) picker.findViewById(R.id.buttonNextMonth).performClick();
        RecyclerView days = picker.findViewById(R.id.rvCalendar);
        row(days, 0);
        for (int i = 0; i < days.getChildCount(); i++) {
            TextView date = days.getChildAt(i).findViewById(R.id.tvDate);
            if (date != null && date.getText().toString().equals(String.valueOf(tomorrow.getDayOfMonth()))) days.getChildAt(i).performClick();
        }
        click(picker.getWindow().getDecorView(), picker.getString(R.string.confirm));
        StandIns.idle(1500);
        assertEquals(before.stream().filter(m -> !day(m).isBefore(tomorrow)).map(Match::getId).collect(Collectors.toList()),
                data(list).stream().map(Match::getId).collect(Collectors.toList()));
    }

    static LocalDate day(Match m) {
        return Instant.ofEpochSecond(m.getMatchTime()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** Clicks the view under root that shows text. */
    static void click(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /** The followed tab lists the matches the user follows, once the app's login completes; a row opens its room. */
    @Test
    public void followedMatches() throws Exception {
        HomeActivity home = StandIns.home();
        logIn("13900000026");
        Match match = await(Model.INSTANCE.getMatchNew6(2, User.INSTANCE.getUid(), 2, 1, 1, 1, "", 0, 0, "0")).data.getList().get(0);
        await(Model.INSTANCE.encryptionFollowMatch(2, User.INSTANCE.getUid(), match.getId(), match.getType(), 1));
        loginAsApp("13900000026");
        Fragment schedule = scheduleTab(home);
        ((TabLayout) schedule.requireView().findViewById(R.id.tabLayout)).getTabAt(0).select();
        StandIns.idle(1500);
        RecyclerView list = pages(schedule).get(0).requireView().findViewById(R.id.swipe_target);
        List<Match> shown = data(list);
        assertEquals(1, shown.size());
        assertEquals(match.getId(), shown.get(0).getId());

        row(list, 0).performClick();
        assertEquals(match.getId(), started(home, RoomActivity.class).getStringExtra("matchId"));
    }

    /** The subscribed-leagues page opens the league picker; the ticked leagues are kept on the server. */
    @Test
    @Config(qualifiers = "w411dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void subscribeToLeagues() throws Exception {
        HomeActivity home = StandIns.home();
        logIn("13900000027");
        // The app's own route to the subscribe screen (Local.showSubscribe when the server's customTab is 2), page 1.
        SubscribeFragment.Companion.start(home, 1);
        FragmentContainerActivity container = StandIns.next(home, FragmentContainerActivity.class);
        ViewPager pager = container.findViewById(R.id.viewPager);
        pager.setCurrentItem(1, false);
        StandIns.idle(1000);
        Fragment leagues = ((SubscribeFragmentAdapter) pager.getAdapter()).getFragments().get(1);
        // A logged-in user sees the page's own total of matches, not the login prompt.
        assertEquals(View.GONE, leagues.requireView().findViewById(R.id.notLoginView).getVisibility());
        assertTrue(((TextView) leagues.requireView().findViewById(R.id.tvCount)).getText().toString().startsWith("\u8fd1\u671f\u5171"));
        leagues.requireView().findViewById(R.id.changeButton).performClick();
        LeagueActivity picker = StandIns.next(container, LeagueActivity.class);
        StandIns.idle(1000);
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        row(list, 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            if ("Northern League".equals(((TextView) r.findViewById(R.id.tvName)).getText().toString())) r.performClick();
        }
        picker.findViewById(R.id.confirmButton).performClick();
        StandIns.idle(1500);
        assertTrue("picker still open", picker.isFinishing());
        List<League> kept = await(Model.INSTANCE.starLeague()).data;
        assertEquals(1, kept.size());
        assertEquals("Northern League", kept.get(0).getName());
        // The page opened again lists the subscribed league's matches.
        SubscribeFragment.Companion.start(home, 1);
        FragmentContainerActivity again = StandIns.next(home, FragmentContainerActivity.class);
        ViewPager pages = again.findViewById(R.id.viewPager);
        pages.setCurrentItem(1, false);
        StandIns.idle(1500);
        StandIns.screenshot(again, "league22_subscribed");
        RecyclerView matches = ((SubscribeFragmentAdapter) pages.getAdapter()).getFragments().get(1).requireView().findViewById(R.id.rvMatch);
        assertEquals(View.VISIBLE, matches.getVisibility());
        List<Match> shownMatches = ((com.velvera.live.main.schedule.MatchListAdapter.Adapter) matches.getAdapter()).getData();
        assertEquals(4, shownMatches.size());
        assertTrue(shownMatches.stream().allMatch(m -> "101".equals(m.getCompetitionId())));
    }

    /** Nothing hosts the calendar schedule list (ScheduleTypeNewFragment): shown for football in the app's fragment container. */
    private static FragmentContainerActivity footballScheduleList() throws Exception {
        HomeActivity home = StandIns.home();
        Bundle args = new Bundle();
        args.putInt("type", 1);
        FragmentContainerActivity.showFragment(home, ScheduleTypeNewFragment.class, args, "Schedule");
        FragmentContainerActivity container = StandIns.next(home, FragmentContainerActivity.class);
        StandIns.idle(1000);
        return container;
    }

    /** The calendar opened from a match shows each day's match count; a day lists that many matches; the month moves back and on. */
    @Test
    @Config(qualifiers = "w411dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void matchCalendar() throws Exception {
        FragmentContainerActivity container = footballScheduleList();
        RecyclerView list = container.findViewById(R.id.recyclerView);
        String home1 = ((TextView) row(list, 0).findViewById(R.id.tvHome)).getText().toString();
        row(list, 0).findViewById(R.id.imgCalendar).performClick();
        CalendarActivity calendar = StandIns.next(container, CalendarActivity.class);
        StandIns.idle(1000);

        // The selected day is the match's day: its cell shows the server's count for it.
        RecyclerView grid = calendar.findViewById(R.id.rvCalendar);
        View today = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView count = grid.getChildAt(i).findViewById(R.id.tvCount);
            if (count != null && count.getCurrentTextColor() == calendar.getColor(R.color._FC182B)) today = grid.getChildAt(i);
        }
        String count = ((TextView) today.findViewById(R.id.tvCount)).getText().toString();
        StandIns.tapOnScreen(today);
        StandIns.idle(1000);
        StandIns.screenshot(calendar, "schedule_calendar");
        RecyclerView matches = calendar.findViewById(R.id.rvMatch);
        assertTrue(count, matches.getAdapter().getItemCount() > 0);
        assertEquals(matches.getAdapter().getItemCount() + "\u573a", count);

        TextView month = calendar.findViewById(R.id.tvMonth);
        String opened = month.getText().toString();
        // The calendar goes no further than this month: the month before, then this one again.
        StandIns.tapOnScreen(calendar.findViewById(R.id.buttonLastMonth));
        assertTrue(opened + " then " + month.getText(), !opened.contentEquals(month.getText()));
        StandIns.tapOnScreen(calendar.findViewById(R.id.buttonNextMonth));
        assertEquals(opened, month.getText().toString());
    }

    /** The calendar schedule list, scrolled up against its top, adds the matches just before its start above it. */
    @Test
    @Config(qualifiers = "w411dp-h300dp")
    public void scheduleListLoadsEarlierMatchesAtItsTop() throws Exception {
        FragmentContainerActivity container = footballScheduleList();
        RecyclerView list = container.findViewById(R.id.recyclerView);
        List<Match> rows = ((com.velvera.live.main.matchschedule.ScheduleTypeNewAdapter) list.getAdapter()).getData();
        int shown = rows.size();
        assertTrue(list.canScrollVertically(1));
        list.scrollBy(0, 20);
        list.scrollBy(0, -1000);
        StandIns.idle(1000);
        // the stand-in's football matches before the start (three hours ago): 5005, then 5001
        rows = ((com.velvera.live.main.matchschedule.ScheduleTypeNewAdapter) list.getAdapter()).getData();
        assertEquals(shown + 2, rows.size());
        assertEquals(List.of("5005", "5001"), List.of(rows.get(0).getId(), rows.get(1).getId()));
    }

    /** The league filter of the football schedule lists its competitions with their counts; the ticked league leaves only its matches. */
    @Test
    @Config(qualifiers = "w411dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void filterByLeague() throws Exception {
        HomeActivity home = StandIns.home();
        // Nothing hosts the football schedule list (schedule.all.ScheduleFragment): shown in the app's fragment container.
        Bundle args = new Bundle();
        args.putInt("type", 1);
        FragmentContainerActivity.showFragment(home, com.velvera.live.main.schedule.all.ScheduleFragment.class, args, "Schedule");
        FragmentContainerActivity container = StandIns.next(home, FragmentContainerActivity.class);
        StandIns.idle(1000);
        RecyclerView list = container.findViewById(R.id.recycler_view);
        com.velvera.live.main.schedule.MatchListAdapter rows = (com.velvera.live.main.schedule.MatchListAdapter) list.getAdapter();
        assertTrue(rows.getData().stream().anyMatch(m -> "103".equals(m.getCompetitionId())));

        container.findViewById(R.id.filterButton).performClick();
        MatchFilterActivity filter = StandIns.next(container, MatchFilterActivity.class);
        StandIns.idle(500);
        StandIns.screenshot(filter, "league22_filter");
        // The "all" tab counts the schedule's matches per competition.
        RecyclerView all = filter.getAdapter().getFragments().get(0).requireView().findViewById(R.id.rvMatch);
        List<String> names = shown(all, R.id.tvName);
        assertEquals("2\u573a", shown(all, R.id.tvCount).get(names.indexOf("Northern League")));
        // The first-level tab lists the sport's competitions; Northern League is ticked there and confirmed.
        ((TabLayout) filter.findViewById(R.id.typeTab)).getTabAt(1).select();
        Fragment level1 = filter.getAdapter().getFragments().get(1);
        RecyclerView grid = level1.requireView().findViewById(R.id.rvMatch);
        names = shown(grid, R.id.tvName);
        assertTrue(names.toString(), names.containsAll(List.of("Northern League", "Coastal Cup")));
        grid.getChildAt(names.indexOf("Northern League")).performClick();
        level1.requireView().findViewById(R.id.confirmButton).performClick();
        StandIns.idle(500);
        assertTrue(filter.isFinishing());
        StandIns.screenshot(container, "league22_filtered");
        assertEquals(2, rows.getData().size());
        assertTrue(rows.getData().stream().allMatch(m -> "101".equals(m.getCompetitionId())));
        assertEquals("Port Town FC", shown(list, R.id.tvHome).get(0));
    }
}
