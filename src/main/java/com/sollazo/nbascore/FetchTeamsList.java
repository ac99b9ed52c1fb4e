/*
 * Builds a map from team_id to team_name, read synchronously from the stored Team box when it
 * holds any team, or otherwise, if the device is online, filled later from the backend's team
 * list. The map returned is the same object the Retrofit callback fills, so a caller holding it
 * sees the names appear once the answer arrives on the main thread. Offline, on a failed call or
 * on an answer without teams, it stays empty.
 */
package com.sollazo.nbascore;

import android.util.Log;

import com.sollazo.nbascore.api.RetrofitClient;
import com.sollazo.nbascore.models.Team;
import com.sollazo.nbascore.models.TeamsResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.objectbox.Box;
import io.objectbox.exception.UniqueViolationException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Names of the teams the app knows, from team_id to team_name. While the Team box is empty the
 * teams are fetched from the backend, stored, and filled into the map already handed out.
 */
public class FetchTeamsList {

    public Map<String, String> getTeamList() {
        final Map<String, String> teams = new HashMap<>();
        final Box<Team> teamBox = ObjectBox.get().boxFor(Team.class);
        List<Team> stored = teamBox.getAll();
        if (!stored.isEmpty()) {
            putNames(teams, stored);
        } else if (App.isOnline()) {
            // The call is queued, so getTeamList returns before the answer arrives and the map is
            // still empty at that point.
            RetrofitClient.getInstance().getApi().getTeamsList().enqueue(new Callback<TeamsResponse>() {
                @Override
                public void onResponse(Call<TeamsResponse> call, Response<TeamsResponse> response) {
                    if (response.body() == null || response.body().getTeams() == null) {
                        return;
                    }
                    for (Team team : response.body().getTeams()) {
                        try {
                            // A team that breaks a unique constraint of the box is skipped, so one
                            // duplicate does not stop the rest from being stored.
                            teamBox.put(team);
                        } catch (UniqueViolationException ignored) {
                        }
                    }
                    // The names come from the answer rather than the box, so teams skipped as
                    // duplicates still appear in the map.
                    putNames(teams, response.body().getTeams());
                }

                @Override
                public void onFailure(Call<TeamsResponse> call, Throwable t) {
                    Log.d("retrofit_onFailure ", "getTeamsList : " + t);
                }
            });
        }
        return teams;
    }

    private static void putNames(Map<String, String> teams, List<Team> list) {
        for (Team team : list) {
            teams.put(team.getTeam_id(), team.getTeam_name());
        }
    }
}
