/*
 * Carries one game's odds and score values as Gson reads them from a JSON object, one field per
 * key. Every value except game_done is a String, and each getter returns its field unchanged.
 * Instances arrive in the array_data_table list of OddScoreResponse and share the game_id key name
 * with the schedule and stats models.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

public class OddScore {
    @SerializedName("away_odds")
    public String away_odds;
    @SerializedName("away_score")
    public String away_score;
    @SerializedName("away_score_line")
    public String away_score_line;
    /**
     * Primitive int, so a missing key leaves it 0, and that cannot be told apart from an explicit
     * 0.
     */
    @SerializedName("game_done")
    public int game_done;
    @SerializedName("game_id")
    public String game_id;
    @SerializedName("home_odds")
    public String home_odds;
    @SerializedName("home_score")
    public String home_score;
    @SerializedName("home_score_line")
    public String home_score_line;

    public String getAway_odds() {
        return away_odds;
    }

    public String getAway_score() {
        return away_score;
    }

    public String getAway_score_line() {
        return away_score_line;
    }

    public int getGame_done() {
        return game_done;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getHome_odds() {
        return home_odds;
    }

    public String getHome_score() {
        return home_score;
    }

    public String getHome_score_line() {
        return home_score_line;
    }


}
