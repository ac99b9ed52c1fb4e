/*
 * Checks both sources of getTeamList: a box that already holds a team is read as it is, and an
 * empty box makes the stub backend's team list fill both the box and the very map that was
 * returned, once the callback has run on the main looper.
 */
package com.sollazo.nbascore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sollazo.nbascore.models.Team;

import java.util.Map;

import io.objectbox.Box;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FetchTeamsListTest {

    private Box<Team> teamBox;

    @Before
    public void setUp() {
        Backend.start();
        teamBox = ObjectBox.get().boxFor(Team.class);
    }

    @Test
    public void namesComeFromTheTeamBoxWhenItHoldsTeams() {
        Team team = new Team();
        team.team_id = "XYZ";
        team.team_name = "Stored Team";
        teamBox.put(team);

        Map<String, String> names = new FetchTeamsList().getTeamList();

        assertEquals(1, names.size());
        assertEquals("Stored Team", names.get("XYZ"));
    }

    @Test
    public void anEmptyBoxIsFilledFromTheBackendAndSoIsTheMapHandedOut() {
        Map<String, String> names = new FetchTeamsList().getTeamList();
        // The request is only queued when getTeamList returns, so the map starts out empty.
        assertTrue(names.isEmpty());

        // waitFor runs the main looper, where the callback puts the names into this same map.
        Backend.waitFor(() -> names.size() == 12);

        assertEquals("Boston Celtics", names.get("BOS"));
        assertEquals(12, teamBox.count());
    }
}
