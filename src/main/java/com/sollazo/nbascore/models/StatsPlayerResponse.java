/*
 * Gson wrapper whose "list_of_stats" array becomes StatsPlayer objects; the list stays null if the
 * key is absent.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatsPlayerResponse {


    @SerializedName("list_of_stats")
    public List<StatsPlayer> list_of_stats;


    public List<StatsPlayer> getList_of_stats()
    {
        return list_of_stats;
    }

}
