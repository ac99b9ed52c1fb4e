/*
 * Describes one play-by-play entry of a game: points, description, clock, team, game, quarter,
 * score and a table_id number. Gson can fill it from a JSON object, and the full constructor lets
 * code build entries directly. Both routes set the same eight fields.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

public class PlayTrackerOfMatch {

    @SerializedName("points")
    public String points;
    @SerializedName("description")
    public String description;
    @SerializedName("time_remaining")
    public String time_remaining;
    @SerializedName("team_id")
    public String team_id;
    @SerializedName("game_id")
    public String game_id;
    @SerializedName("quarter")
    public String quarter;
    @SerializedName("score")
    public String score;
    /**
     * The only numeric field; the other values stay strings as received, so callers must parse
     * them before doing arithmetic.
     */
    @SerializedName("table_id")
    public int table_id;

    /**
     * Leaves every string null and table_id 0 until fields are assigned.
     */
    public PlayTrackerOfMatch()
    {

    }
    /**
     * Copies each argument into the field of the same name with no checks, so null values pass
     * straight through.
     */
    public PlayTrackerOfMatch(String points, String description, String time_remaining, String team_id, String game_id, String quarter, String score, int table_id) {
        this.points = points;
        this.description = description;
        this.time_remaining = time_remaining;
        this.team_id = team_id;
        this.game_id = game_id;
        this.quarter = quarter;
        this.score = score;
        this.table_id = table_id;
    }

    public String getDescription() {
        return description;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getPoints() {
        return points;
    }

    public String getQuarter() {
        return quarter;
    }

    public String getScore() {
        return score;
    }

    public int getTable_id() {
        return table_id;
    }

    public String getTeam_id() {
        return team_id;
    }

    public String getTime_remaining() {
        return time_remaining;
    }


}
