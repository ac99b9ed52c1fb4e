/*
 * Wraps the PlayerStatsOfMatch rows that Gson reads from "list_of_player_stats"; the list stays
 * null when the reply lacks that key.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayerStatsOfAMatchResponse {

    @SerializedName("list_of_player_stats")
    public List<PlayerStatsOfMatch> list_of_player_stats;

    public List<PlayerStatsOfMatch> getList_of_player_stats() {
        return list_of_player_stats;
    }
}
