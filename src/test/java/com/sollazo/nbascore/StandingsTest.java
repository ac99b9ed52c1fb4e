/*
 * Checks the standings screen. A league bar offers conference and division views, and conference
 * tabs switch sides. A team name opens the team detail screen with its team id. The second test
 * checks that rows in the nested name and stat columns look the same when reused from the title
 * row or the last row. Row expectations are "|"-separated texts from UserSteps.row. The leading
 * field is blank in the conference view and is the division name in the division view.
 */
package com.sollazo.nbascore;

import static com.sollazo.nbascore.UserSteps.launch;
import static com.sollazo.nbascore.UserSteps.look;
import static com.sollazo.nbascore.UserSteps.open;
import static com.sollazo.nbascore.UserSteps.row;
import static com.sollazo.nbascore.UserSteps.rowView;
import static com.sollazo.nbascore.UserSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sollazo.nbascore.activities.MainActivity;
import com.sollazo.nbascore.activities.TeamDetailAtivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StandingsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void leagueBarAndConferenceTabsShowTheLeaguesRowsAndATeamOpensItsDetail() {
        MainActivity activity = launch().get();
        RecyclerView table = open(activity, R.id.bottom_nav_standing, R.id.frag_standing_rec_teams);
        RecyclerView leagues = activity.findViewById(R.id.main_actvt_standing_leagues_rec);
        // Waiting for "Denver" in row 0 means the western side's data, shown by default, is bound.
        Backend.waitFor(() -> leagues.getAdapter() != null && table.getAdapter().getItemCount() > 0
                && row(table, 0).contains("Denver"));
        assertEquals(View.VISIBLE, leagues.getVisibility());
        // While standings are shown, the league bar takes the place of the app-bar title.
        assertEquals(View.GONE, activity.findViewById(R.id.main_actvt_title_appbar).getVisibility());
        assertEquals("conference|division|", texts(leagues));

        // "conference": one group per side, ranked within it
        assertEquals(1, table.getAdapter().getItemCount());
        assertTrue(row(table, 0).startsWith("| |1|Denver Nuggets|2|Dallas Mavericks|3|Los Angeles Lakers|"
                + "4|Golden State Warriors|5|Houston Rockets|6|Portland Trail Blazers|"));
        // After the header fields comes the leader's record: 30-14 gives 30 / 44 ≈ .682, and "-"
        // means no games behind.
        assertTrue(row(table, 0).contains("|W-L|PCT|GB|HOME|ROAD|PA|PF|DIFF|STRK|||30-14|.682|-|17-5|13-9|"));
        // The Eastern tab redraws the same single row with that side's teams.
        activity.findViewById(R.id.frag_standing_mainGroupTabEastern).performClick();
        assertTrue(row(table, 0).startsWith("| |1|Boston Celtics|2|Milwaukee Bucks|3|New York Knicks|"));

        // "division": the shown side redrawn as its three divisions
        rowView(leagues, 1).performClick();
        // There is one row for each of the side's three divisions.
        assertEquals(3, table.getAdapter().getItemCount());
        assertTrue(row(table, 0).startsWith("| Atlantic|1|Boston Celtics|2|New York Knicks|"));
        assertTrue(row(table, 2).startsWith("| Central|1|Milwaukee Bucks|2|Chicago Bulls|"));
        // Switching side keeps the division view, so the western divisions are shown.
        activity.findViewById(R.id.frag_standing_mainGroupTabWestern).performClick();
        assertTrue(row(table, 0).startsWith("| Northwest|1|Denver Nuggets|2|Portland Trail Blazers|"));
        // 17-27 gives 17 / 44 ≈ .386, and games behind the 30-14 leader are ((30 − 17) + (27 −
        // 14)) / 2 = 13.0.
        assertTrue(row(table, 0).contains("|||17-27|.386|13.0|"));

        // Each group row holds a nested list of team names whose index 0 is the title row, so
        // index 2 is the second team, Portland.
        RecyclerView names = rowView(table, 0).findViewById(R.id.rec_Standing_item_group_team_recyclerview);
        rowView(names, 2).findViewById(R.id.rec_standing_item_team_name_tv).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeamDetailAtivity.class.getName(), intent.getComponent().getClassName());
        // The extra carries the team's abbreviation, not its name.
        assertEquals("POR", intent.getStringExtra("team_id"));
        TeamDetailAtivity detail = Robolectric.buildActivity(TeamDetailAtivity.class, intent).setup().get();
        assertEquals("Portland Trail Blazers", detail.teamNameTextView.getText().toString());
    }

    @Test
    public void standingsRowsReusedFromTheTitleOrLastRowLookLikeTheirOwn() {
        MainActivity activity = launch().get();
        RecyclerView table = open(activity, R.id.bottom_nav_standing, R.id.frag_standing_rec_teams);
        Backend.waitFor(() -> table.getAdapter() != null && table.getAdapter().getItemCount() > 0
                && row(table, 0).contains("Denver"));
        // Both nested columns are checked: team names and stat items.
        for (int id : new int[] {R.id.rec_Standing_item_group_team_recyclerview, R.id.rec_Standing_item_group_items_recyclerview}) {
            RecyclerView column = rowView(table, 0).findViewById(id);
            // Per the test's name, row 1 must look the same when it is bound over a view reused
            // from the title row at index 0 and from the last row.
            assertEquals(look(column, 1), look(column, 0, 1));
            assertEquals(look(column, 1), look(column, column.getAdapter().getItemCount() - 1, 1));
        }
    }
}
