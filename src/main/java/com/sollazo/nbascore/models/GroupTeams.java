/*
 * One named section of Team objects; TeamFragment builds one per division, passing the list first
 * and the name second, and an empty list still makes a section.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupTeams {

    @SerializedName("group_name")
    public String group_name;
    @SerializedName("teamList")
    public List<Team> teamList;

    public GroupTeams(List<Team> teamList, String group_name) {
        this.teamList = teamList;
        this.group_name = group_name;
    }

    public String getGroup_name() {
        return group_name;
    }

    public List<Team> getTeamList() {
        return teamList;
    }
}
