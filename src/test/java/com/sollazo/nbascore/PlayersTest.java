/*
 * Checks the players screen. It covers paging through all players by the last id held, first
 * online and then offline from the ObjectBox store. It also covers carrying on after the last
 * stored player when the app is resumed, filtering through a team picker, and the detail dialog
 * that a tap opens. setUp starts the backend and launches MainActivity through UserSteps. The test
 * keeps the controller, so it can drive the lifecycle, and the activity, for view lookups. Row
 * expectations are "|"-separated fields from UserSteps.row: number, name, position, and so on.
 */
package com.sollazo.nbascore;

import static com.sollazo.nbascore.UserSteps.launch;
import static com.sollazo.nbascore.UserSteps.open;
import static com.sollazo.nbascore.UserSteps.row;
import static com.sollazo.nbascore.UserSteps.rowView;
import static com.sollazo.nbascore.UserSteps.setOnline;
import static com.sollazo.nbascore.UserSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sollazo.nbascore.activities.MainActivity;
import com.sollazo.nbascore.models.NbaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    /**
     * Kept so a test can pause, stop, restart and resume the same activity instance.
     */
    private ActivityController<MainActivity> app;
    private MainActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        app = launch();
        activity = app.get();
    }

    @Test
    public void allPagesByLastPlayerOnlineThenFromTheBoxOffline() {
        // Going offline before anything is stored gives the empty case asserted next.
        setOnline(false);
        RecyclerView empty = open(activity, R.id.bottom_nav_players, R.id.frag_player_rec);
        assertEquals("offline with an empty box: no request, no rows", 0, empty.getAdapter().getItemCount());
        // The same checks run twice, online first and then offline; the offline pass relies on
        // what the online pass left in the store.
        for (boolean online : new boolean[] {true, false}) {
            setOnline(online);
            // Going to teams and back brings up a fresh players list, so each pass starts from the
            // first page.
            open(activity, R.id.bottom_nav_teams, R.id.frag_team_rec);
            RecyclerView players = open(activity, R.id.bottom_nav_players, R.id.frag_player_rec);
            // The first page holds 30 players.
            Backend.waitFor(() -> players.getAdapter() != null && players.getAdapter().getItemCount() == 30);
            assertTrue(row(players, 0).startsWith("3|Marcus Reed|PG|"));
            List<Integer> inserted = new ArrayList<>(); // where and how many rows the list is told arrived
            players.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int start, int count) {
                    inserted.addAll(Arrays.asList(start, count));
                }
            });
            players.scrollBy(0, 100000); // a fling to the end asks for the page after the last id held
            Backend.waitFor(() -> players.getAdapter().getItemCount() == 48);
            // The second page is inserted at position 30 with 18 rows, giving 30 + 18 = 48 in all.
            assertEquals(Arrays.asList(30, 18), inserted.subList(0, 2));
            assertTrue(row(players, 29).startsWith("8|Julian Stone|SG|"));
            assertTrue(row(players, 30).startsWith("30|Derek Holt|PF|"));
            assertTrue(row(players, 47).startsWith("11|Oscar Nilsen|C|"));
            // The store holds exactly 48 players after either pass, so the offline pass added no
            // copies.
            assertEquals(48, ObjectBox.get().boxFor(NbaPlayer.class).count());
        }
    }

    @Test
    public void comingBackToTheAppGoesOnAfterTheLastPlayerHeld() {
        RecyclerView players = open(activity, R.id.bottom_nav_players, R.id.frag_player_rec);
        Backend.waitFor(() -> players.getAdapter() != null && players.getAdapter().getItemCount() == 30);
        app.pause().stop().restart().start().resume(); // every resume reselects "All"
        // Waits for the count to leave 30; 48 means the resume loaded the page after the last
        // player held, with Derek Holt at index 30.
        Backend.waitFor(() -> players.getAdapter().getItemCount() != 30);
        assertEquals(48, players.getAdapter().getItemCount());
        assertTrue(row(players, 30).startsWith("30|Derek Holt|PF|"));
    }

    @Test
    public void byTeamShowsTheFirstStoredTeamThenThePickedOne() {
        RecyclerView players = open(activity, R.id.bottom_nav_players, R.id.frag_player_rec);
        Backend.waitFor(() -> players.getAdapter() != null && players.getAdapter().getItemCount() == 30);
        // Switching to by-team shows the picker with 12 teams and, without a further tap, the
        // first stored team's 4 players, with Marcus Reed first.
        activity.findViewById(R.id.frag_player_tabtv_by_team).performClick();
        RecyclerView picker = activity.findViewById(R.id.frag_player_teamselection_rec);
        assertEquals(View.VISIBLE, picker.getVisibility());
        assertEquals(12, picker.getAdapter().getItemCount());
        Backend.waitFor(() -> players.getAdapter().getItemCount() == 4 && row(players, 0).contains("Marcus Reed"));
        // Tapping the second team in the picker replaces the rows with that team's players.
        rowView(picker, 1).performClick();
        Backend.waitFor(() -> row(players, 0).contains("Devin Hale"));
        assertTrue(row(players, 3).contains("Owen Mercer"));
    }

    @Test
    public void tappingAPlayerOpensTheDetailDialog() {
        RecyclerView players = open(activity, R.id.bottom_nav_players, R.id.frag_player_rec);
        Backend.waitFor(() -> players.getAdapter() != null && players.getAdapter().getItemCount() == 30);
        rowView(players, 0).performClick();
        // The latest dialog is the one that the tap on row 0 opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        StringBuilder shown = new StringBuilder();
        // The fields are read in this order: number, name, team, position, height, weight, age,
        // experience, college. The expected string shows that each one is followed by "|".
        for (int id : new int[] {R.id.dilg_player_no_tv, R.id.dilg_player_name_tv, R.id.dilg_player_teamName_tv,
                R.id.dilg_player_mainPos_tv, R.id.dilg_player_ht_tv, R.id.dilg_player_wt_tv, R.id.dilg_player_age_tv,
                R.id.dilg_player_exp_tv, R.id.dilg_player_college_tv}) {
            shown.append(texts(dialog.findViewById(id)));
        }
        assertEquals("3|Marcus Reed|Denver Nuggets|PG|6-3|195|27|6|Gonzaga|", shown.toString());
    }

    @Test
    public void afterAResumeAndTheTeamTabAScrollOnAllLoadsTheNextPageOnce() {
        RecyclerView players = open(activity, R.id.bottom_nav_players, R.id.frag_player_rec);
        Backend.waitFor(() -> players.getAdapter() != null && players.getAdapter().getItemCount() == 30);
        // This resume already loads the next page to 48, as in the test above, before the tabs are
        // switched.
        app.pause().stop().restart().start().resume();
        Backend.waitFor(() -> players.getAdapter().getItemCount() == 48);
        activity.findViewById(R.id.frag_player_tabtv_by_team).performClick();
        Backend.waitFor(() -> players.getAdapter() != null && players.getAdapter().getItemCount() == 4);
        // Returning to All shows only the first 30 rows again, which the wait below checks.
        activity.findViewById(R.id.frag_player_tabtv_all).performClick();
        Backend.waitFor(() -> players.getAdapter().getItemCount() == 30);
        players.scrollBy(0, 100000);
        // Waiting for any change rather than for 48 lets a double load also end the wait, so the
        // check after the pause can catch it.
        Backend.waitFor(() -> players.getAdapter().getItemCount() != 30);
        long settle = System.currentTimeMillis() + 1000; // time for a second answer, if one was asked for
        Backend.waitFor(() -> System.currentTimeMillis() > settle);
        assertEquals(48, players.getAdapter().getItemCount());
    }
}
