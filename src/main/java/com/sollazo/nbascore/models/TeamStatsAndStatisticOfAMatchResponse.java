/*
 * Gson wrapper that reads the "list_of_team_stats" array into StatisticOfMatch objects. The list
 * is returned through getList_of_statistic_of_match, whose name differs from the key.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamStatsAndStatisticOfAMatchResponse {

    @SerializedName("list_of_team_stats")
    public List<StatisticOfMatch> list_of_team_stats;

    public  List<StatisticOfMatch> getList_of_statistic_of_match() {
        return list_of_team_stats;
    }
}
