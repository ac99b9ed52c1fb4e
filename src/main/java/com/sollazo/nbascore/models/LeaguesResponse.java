/*
 * Gson target for a JSON body whose list_of_leagues_standing string array is exposed through
 * getLeagues.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaguesResponse {
    @SerializedName("list_of_leagues_standing")
    public List<String> list_of_leagues_standing;

    public LeaguesResponse() {
    }

    /**
     * Returns null when the JSON lacked the key, since the field is never initialized here.
     */
    public List<String> getLeagues() {
        return list_of_leagues_standing;
    }
}
