/*
 * Gson model for a response whose list_of_injuries array holds InjuryPlayer entries. The list is
 * kept as passed or parsed, and is null if the key is absent.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InjuryResponse {
    @SerializedName("list_of_injuries")
    public List<InjuryPlayer> list_of_injuries;

    public InjuryResponse(List<InjuryPlayer> list_of_injuries) {
        this.list_of_injuries = list_of_injuries;
    }

    public List<InjuryPlayer> getList_of_injuries() {
        return list_of_injuries;
    }
}
