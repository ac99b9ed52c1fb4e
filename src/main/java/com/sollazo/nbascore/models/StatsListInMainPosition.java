/*
 * Pairs a mainPosition label with a list of StatsPlayer rows, either parsed by Gson from
 * "mainPosition" and "statsPlayerList" or built in code.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatsListInMainPosition{

    @SerializedName("mainPosition")
    public String mainPosition;

    @SerializedName("statsPlayerList")
    public List<StatsPlayer> statsPlayerList;

    /**
     * Takes the list before the label, the reverse of the field order.
     */
    public StatsListInMainPosition(List<StatsPlayer> statsPlayerList, String mainPosition){
        this.mainPosition = mainPosition;
        this.statsPlayerList = statsPlayerList;
    }

    public String getMainPosition() {
        return mainPosition;
    }

    public List<StatsPlayer> getStatsPlayerList() {
        return statsPlayerList;
    }
}
