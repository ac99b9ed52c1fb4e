/*
 * Groups a list of per-player stat rows with a separate list of strings and a type label. The
 * constructor stores all three references as given, so the lists are shared with the caller.
 * Nothing checks that the two lists have the same length or that any argument is non-null.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayerStatsMatchListOfType {

    @SerializedName("statsPlayerList")
    public List<PlayerStatsOfMatch> statsPlayerList;

    @SerializedName("statsPlayerListName")
    public List<String> statsPlayerListName;

    @SerializedName("type")
    public String type;

    public PlayerStatsMatchListOfType(List<PlayerStatsOfMatch> statsPlayerList, List<String> statsPlayerListName, String type) {
        this.statsPlayerList = statsPlayerList;
        this.statsPlayerListName = statsPlayerListName;
        this.type = type;
    }

    public List<PlayerStatsOfMatch> getStatsPlayerList() {
        return statsPlayerList;
    }

    public List<String> getStatsPlayerListName() {
        return statsPlayerListName;
    }

    public String getType() {
        return type;
    }

}
