/*
 * Bundles the data a match preview needs: a TeamStatisticResponse and a StatsPlayerForPreview list
 * for each side, read by Gson from four JSON keys. Home and away values sit in separate fields, so
 * callers choose the side by getter. Any key missing from the reply leaves its field null.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreviewMatchDataResponse {
    @SerializedName("away_statistic")
    public TeamStatisticResponse away_statistic;
    @SerializedName("home_statistic")
    public TeamStatisticResponse home_statistic;
    @SerializedName("list_of_away_player")
    public List<StatsPlayerForPreview> list_of_away_player;
    @SerializedName("list_of_home_player")
    public List<StatsPlayerForPreview> list_of_home_player;

    public TeamStatisticResponse getAway_statistic() {
        return away_statistic;
    }

    public TeamStatisticResponse getHome_statistic() {
        return home_statistic;
    }

    public List<StatsPlayerForPreview> getList_of_away_player() {
        return list_of_away_player;
    }

    public List<StatsPlayerForPreview> getList_of_home_player() {
        return list_of_home_player;
    }
}
