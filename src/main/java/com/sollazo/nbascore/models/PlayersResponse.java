/*
 * Wraps the NbaPlayer list read from "list_of_players". The constructor also lets code build one
 * from an existing list, which it stores without copying.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayersResponse {

    @SerializedName("list_of_players")
    public List<NbaPlayer> list_of_players;

    public PlayersResponse(List<NbaPlayer> list_of_players) {
        this.list_of_players = list_of_players;
    }

    /**
     * The getter name differs from the field name; Gson binds by field and annotation, so this
     * name matters only to callers.
     */
    public List<NbaPlayer> getPlayerList() {
        return list_of_players;
    }
}
