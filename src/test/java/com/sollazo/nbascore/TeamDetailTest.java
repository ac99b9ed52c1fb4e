/*
 * Drives the team detail screen the way a user reaches it. setUp launches the app, lets the games
 * list load, opens the Teams tab and taps the first team's Schedule link, keeping the intent that
 * this starts. Each test builds TeamDetailAtivity from that intent. Its pages are read through
 * tab, which selects a tab and polls the pager's pages for the list with the wanted adapter class
 * and at least one row. The tests cover the header and each tab's rows, offline start with only
 * the stored schedule, and rebinding of reused row views.
 */
package com.sollazo.nbascore;

import static com.sollazo.nbascore.UserSteps.launch;
import static com.sollazo.nbascore.UserSteps.look;
import static com.sollazo.nbascore.UserSteps.open;
import static com.sollazo.nbascore.UserSteps.row;
import static com.sollazo.nbascore.UserSteps.rowView;
import static com.sollazo.nbascore.UserSteps.setOnline;
import static com.sollazo.nbascore.UserSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sollazo.nbascore.activities.MainActivity;
import com.sollazo.nbascore.activities.TeamDetailAtivity;
import com.sollazo.nbascore.adapters.InjuryAdapter;
import com.sollazo.nbascore.adapters.OuterAdapter;
import com.sollazo.nbascore.adapters.PlayerAdapter;
import com.sollazo.nbascore.adapters.ScheduleAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TeamDetailTest {

    /**
     * Rebuilt before every test; a test may start several detail activities from the same intent.
     */
    private Intent denverSchedule;

    /** The way a user gets there: the Teams tab, then Denver's "Schedule" link. */
    @Before
    public void setUp() {
        Backend.start();
        MainActivity activity = launch().get();
        // the Games screen keeps its day's schedule in the same Schedule box: let it land first
        RecyclerView games = activity.findViewById(R.id.frag_schedule_rec);
        Backend.waitFor(() -> games.getAdapter() != null && games.getAdapter().getItemCount() > 0);
        RecyclerView teams = open(activity, R.id.bottom_nav_teams, R.id.frag_team_rec);
        // Three rows, one per division of the conference shown first, with the chosen team in row
        // 0; row scrolls that row into view before reading it.
        Backend.waitFor(() -> teams.getAdapter().getItemCount() == 3 && row(teams, 0).contains("Denver"));
        // Division row 0, team 0 inside it, tapping its Schedule link.
        denverSchedule = TeamsTest.tapTeamLink(activity, teams, 0, 0, R.id.rec_team_item_schedule_tv);
    }

    /** Selects a tab and returns the list of the page shown with the given adapter, once it has rows. */
    private static RecyclerView tab(TeamDetailAtivity detail, int index, Class<?> adapter) {
        ((TabLayout) detail.findViewById(R.id.act_team_detail_tablay)).getTabAt(index).select();
        // A one-element array because the lambda can only capture effectively final locals. The
        // pager keeps pages beside the current one, so the adapter class, not the position, picks
        // the page.
        RecyclerView[] page = new RecyclerView[1];
        Backend.waitFor(() -> {
            for (int i = 0; i < detail.vp.getChildCount() && page[0] == null; i++) {
                RecyclerView list = detail.vp.getChildAt(i).findViewById(R.id.act_detail_lay_recyclerview);
                // A list with no adapter fails isInstance, and one with the right adapter but no
                // rows yet yields null, so the search goes on and the wait repeats.
                page[0] = adapter.isInstance(list.getAdapter()) && list.getAdapter().getItemCount() > 0 ? list : null;
            }
            return page[0] != null;
        });
        return page[0];
    }

    @Test
    public void headerStatisticAndEachTabFilledThenBackCloses() {
        TeamDetailAtivity detail = Robolectric.buildActivity(TeamDetailAtivity.class, denverSchedule).setup().get();
        assertEquals("Denver Nuggets", detail.teamNameTextView.getText().toString());
        // The header statistic arrives later than the team name, so it is awaited before the exact
        // header text is compared.
        Backend.waitFor(() -> detail.descripton_tv.getText().toString().startsWith("30-14"));
        // texts ends each view's text with '|', so the three header views join into one string.
        assertEquals("30-14 · 1st in the Northwest Division|Western : 1st | Northwest : 1st|",
                texts(detail.descripton_tv) + texts(detail.rank_tv1) + texts(detail.rank_tv2));

        RecyclerView schedule = tab(detail, 0, ScheduleAdapter.class);
        assertEquals(3, schedule.getAdapter().getItemCount());
        // "@" marks an away game and "vs" a home game, followed by opponent, score and result. The
        // third row's game has no score asserted.
        assertTrue(row(schedule, 0).contains("|@|Los Angeles Lakers|108-115| L |"));
        assertTrue(row(schedule, 1).contains("|vs|Los Angeles Lakers|112-103| W |"));
        assertTrue(row(schedule, 2).contains("|@|Dallas Mavericks|"));

        // One row per statistics group, three in all, each starting with the group title.
        RecyclerView stats = tab(detail, 1, OuterAdapter.class);
        assertEquals(3, stats.getAdapter().getItemCount());
        assertTrue(row(stats, 0).startsWith("Scoring|"));
        assertTrue(row(stats, 0).contains("Marcus Reed|PG|Tyler Vance|SF|Jalen Ortiz|PF|Nikola Brandt|C|"));
        assertTrue(row(stats, 1).startsWith("Defense|"));
        assertTrue(row(stats, 2).startsWith("Assists/Turnovers|"));

        RecyclerView injuries = tab(detail, 2, InjuryAdapter.class);
        assertEquals(1, injuries.getAdapter().getItemCount());
        assertTrue(row(injuries, 0).startsWith("Nikola Brandt|C|Ankle|Out|"));

        RecyclerView players = tab(detail, 3, PlayerAdapter.class);
        assertEquals(4, players.getAdapter().getItemCount());
        // Tapping the second player's row shows a dialog; getLatestDialog returns the last dialog
        // shown, and its name field must hold that player.
        rowView(players, 1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Tyler Vance", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dilg_player_name_tv)).getText().toString());

        // The back icon finishes the activity, which isFinishing reports at once.
        detail.findViewById(R.id.act_team_detail_back_iv).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void offlineShowsTheCachedScheduleAndLeavesTheOtherTabsEmpty() {
        // An online detail activity loads the schedule first, so it is in the box before the
        // network goes down.
        TeamDetailAtivity online = Robolectric.buildActivity(TeamDetailAtivity.class, denverSchedule).setup().get();
        tab(online, 0, ScheduleAdapter.class);
        // The active network is reported as DISCONNECTED from here on, for the second activity
        // built below.
        setOnline(false);
        TeamDetailAtivity detail = Robolectric.buildActivity(TeamDetailAtivity.class, denverSchedule).setup().get();
        RecyclerView schedule = tab(detail, 0, ScheduleAdapter.class);
        assertEquals(3, schedule.getAdapter().getItemCount());
        assertTrue(row(schedule, 1).contains("|vs|Los Angeles Lakers|112-103| W |"));
        // Injuries keeps the Stats and Players pages beside it; none of the three asks the backend
        ((TabLayout) detail.findViewById(R.id.act_team_detail_tablay)).getTabAt(2).select();
        // the header's statistic is still asked for: its answer marks when the others would be in
        Backend.waitFor(() -> detail.descripton_tv.getText().toString().startsWith("30-14"));
        for (int i = 0; i < detail.vp.getChildCount(); i++) {
            RecyclerView list = detail.vp.getChildAt(i).findViewById(R.id.act_detail_lay_recyclerview);
            // Each page the pager holds has either no adapter or the schedule adapter; the
            // statistics, injuries and players adapters must not appear offline.
            assertTrue(list.getAdapter() == null || list.getAdapter() instanceof ScheduleAdapter);
        }
    }

    @Test
    public void reusedStatsAndScheduleRowsLookLikeTheirOwnAndATicketTapWithoutAppKeepsTheScreen() {
        TeamDetailAtivity detail = Robolectric.buildActivity(TeamDetailAtivity.class, denverSchedule).setup().get();
        RecyclerView schedule = tab(detail, 0, ScheduleAdapter.class);
        // the upcoming game at Dallas in a view last used for a played game
        assertFalse(look(schedule, 0, 2).contains("108-115"));
        // no app on the device opens the ticket link
        shadowOf(detail.getApplication()).checkActivities(true);
        rowView(schedule, 2).findViewById(R.id.rec_schedule_item_buyticket_ic).performClick();
        // No intent was recorded as started, so the detail screen stays in front.
        assertNull(shadowOf(detail).getNextStartedActivity());

        RecyclerView stats = tab(detail, 1, OuterAdapter.class);
        RecyclerView names = rowView(stats, 0).findViewById(R.id.rec_Stat_item_group_team_recyclerview);
        RecyclerView numbers = rowView(stats, 0).findViewById(R.id.rec_Stat_item_group_items_recyclerview);
        // A fresh holder bound to position 1 must look the same as one bound first to 0 and then
        // to 1, so nothing from the earlier row is left. The next line checks the reverse order.
        assertEquals(look(names, 1), look(names, 0, 1));
        assertEquals(look(names, 0), look(names, 1, 0));
        // The same check for the numbers list of the first statistics group.
        assertEquals(look(numbers, 1), look(numbers, 0, 1));
    }
}
