/*
 * Gson fills list_of_teams from the answer's array of that name; getTeams returns it, null when
 * the field is missing.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamsResponse {

    @SerializedName("list_of_teams")
    public List<Team> list_of_teams;

    public TeamsResponse(List<Team> list_of_teams) {
        this.list_of_teams = list_of_teams;
    }

    public List<Team> getTeams() {
        return list_of_teams;
    }
}
