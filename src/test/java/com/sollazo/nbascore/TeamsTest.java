/*
 * Checks the Teams screen. setUp launches the app, opens the Teams tab and waits until the three
 * division rows of the western conference are bound. division drops each team row's link texts, so
 * the assertions compare only division titles and team names. tapTeamLink is shared with
 * TeamDetailTest: it taps one link of a team row and returns the intent recorded as started. The
 * last test checks each link's intent extras, and that the detail opens with the matching tab
 * selected in both the tab strip and the pager.
 */
package com.sollazo.nbascore;

import static com.sollazo.nbascore.UserSteps.launch;
import static com.sollazo.nbascore.UserSteps.open;
import static com.sollazo.nbascore.UserSteps.row;
import static com.sollazo.nbascore.UserSteps.rowView;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sollazo.nbascore.activities.MainActivity;
import com.sollazo.nbascore.activities.TeamDetailAtivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeamsTest {

    /**
     * Set anew in setUp before each test.
     */
    private MainActivity activity;
    private RecyclerView teams;

    @Before
    public void setUp() {
        Backend.start();
        activity = launch().get();
        teams = open(activity, R.id.bottom_nav_teams, R.id.frag_team_rec);
        Backend.waitFor(() -> teams.getAdapter().getItemCount() == 3 && row(teams, 0).contains("Denver"));
    }

    /** A division row: its title and team names, without the four links each team row has. */
    private String division(int position) {
        // Each team row adds "Stats|Schedule|Players|Injuries|", and replace removes every
        // occurrence. A row with two teams leaves its title and the two names, each ending in '|'.
        return row(teams, position).replace("Stats|Schedule|Players|Injuries|", "");
    }

    @Test
    public void westernAndEasternShowTheirThreeDivisions() {
        assertEquals("Northwest|Denver Nuggets|Portland Trail Blazers|", division(0));
        assertEquals("Pacific|Los Angeles Lakers|Golden State Warriors|", division(1));
        assertEquals("Southwest|Dallas Mavericks|Houston Rockets|", division(2));
        // The list is read right after the click with no wait, so the test expects the conference
        // to switch on the click itself.
        activity.findViewById(R.id.mainGroupTabEastern).performClick();
        assertEquals(3, teams.getAdapter().getItemCount());
        assertEquals("Atlantic|Boston Celtics|New York Knicks|", division(0));
        assertEquals("Southeast|Miami Heat|Atlanta Hawks|", division(1));
        assertEquals("Central|Chicago Bulls|Milwaukee Bucks|", division(2));
        activity.findViewById(R.id.mainGroupTabWestern).performClick();
        assertEquals("Northwest|Denver Nuggets|Portland Trail Blazers|", division(0));
    }

    /** Taps one of a team row's links and returns the intent it starts. */
    static Intent tapTeamLink(MainActivity activity, RecyclerView teams, int division, int team, int link) {
        // A division row holds its own list of team rows; team is a position in that inner list.
        RecyclerView list = rowView(teams, division).findViewById(R.id.rec_groupTeam_item_group_recyclerview);
        rowView(list, team).findViewById(link).performClick();
        // getNextStartedActivity returns the oldest intent recorded since the last call and
        // removes it, or null if none was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachTeamLinkOpensTheDetailOnItsTab() {
        int[] links = {R.id.rec_team_item_status_tv, R.id.rec_team_item_schedule_tv,
                R.id.rec_team_item_players_tv, R.id.rec_team_item_injury_tv};
        String[] items = {"stats", "schedule", "players", "injury"};
        String[] tabTitles = {"Stats", "Schedule", "Players", "Injuries"};
        for (int i = 0; i < links.length; i++) {
            // Division 0, team 1: the second team of the first division, whose id the extras must
            // carry.
            Intent intent = tapTeamLink(activity, teams, 0, 1, links[i]);
            assertEquals(TeamDetailAtivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("POR", intent.getStringExtra("team_id"));
            assertEquals(items[i], intent.getStringExtra("detail_item"));
            TeamDetailAtivity detail = Robolectric.buildActivity(TeamDetailAtivity.class, intent).setup().get();
            TabLayout tabs = detail.findViewById(R.id.act_team_detail_tablay);
            // The selected tab's title must match the tapped link, and the pager must show the
            // same page as the tab strip.
            assertEquals(tabTitles[i], tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
            assertEquals(tabs.getSelectedTabPosition(), detail.vp.getCurrentItem());
        }
    }
}
