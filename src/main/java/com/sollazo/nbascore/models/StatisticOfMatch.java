/*
 * Holds one titled row with two values, a_num and h_num, tied to a game by game_id, which Gson
 * parses from the matching JSON keys. The constructor sets all four fields in the order title,
 * a_num, h_num, game_id, and the getters only return them.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

public class StatisticOfMatch {

    @SerializedName("title")
    public String title;
    @SerializedName("a_num")
    public String a_num;
    @SerializedName("h_num")
    public String h_num;
    @SerializedName("game_id")
    public String game_id;

    public StatisticOfMatch(String title, String a_num, String h_num, String game_id) {
        this.title = title;
        this.a_num = a_num;
        this.h_num = h_num;
        this.game_id = game_id;
    }

    public String getA_num() {
        return a_num;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getH_num() {
        return h_num;
    }

    public String getTitle() {
        return title;
    }
}
