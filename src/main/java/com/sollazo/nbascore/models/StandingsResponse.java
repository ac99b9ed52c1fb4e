/*
 * Gson target for a JSON object whose "list_of_standing" array is read into Standing objects. The
 * getter returns that list as stored, which is null when the key is absent.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StandingsResponse {


    @SerializedName("list_of_standing")
    public List<Standing> list_of_standing;

    public StandingsResponse(List<Standing> list_of_standing) {
        this.list_of_standing = list_of_standing;
    }


    public List<Standing> getStandingList() {

        return list_of_standing;
    }

}
