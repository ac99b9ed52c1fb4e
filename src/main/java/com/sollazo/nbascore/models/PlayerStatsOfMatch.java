/*
 * Holds one player's stat line for a game as Gson reads it from a JSON object. Every stat, numbers
 * included, stays a String, and each getter returns its field unchanged. Rows arrive through
 * PlayerStatsOfAMatchResponse and can be grouped by PlayerStatsMatchListOfType.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

public class PlayerStatsOfMatch {
    /**
     * A Java name cannot begin with a digit, so the leading underscore gives the "_3pt" key a
     * legal field name; its getter is get_3pt.
     */
    @SerializedName("_3pt")
    public String _3pt;
    @SerializedName("ast")
    public String ast;
    @SerializedName("blk")
    public String blk;
    @SerializedName("fg")
    public String fg;
    @SerializedName("fpts")
    public String fpts;
    @SerializedName("ft")
    public String ft;
    @SerializedName("game_id")
    public String game_id;
    @SerializedName("min_")
    public String min_;
    @SerializedName("more_less")
    public String more_less;
    @SerializedName("pf")
    public String pf;
    @SerializedName("player_name")
    public String player_name;
    @SerializedName("pts")
    public String pts;
    @SerializedName("reb")
    public String reb;
    @SerializedName("stl")
    public String stl;
    @SerializedName("table_type")
    public String table_type;
    @SerializedName("team")
    public String team;
    /**
     * Like min_, its getter keeps the underscore (getTo_), so callers use that exact name.
     */
    @SerializedName("to_")
    public String to_;

    public String getAst() {
        return ast;
    }

    public String getBlk() {
        return blk;
    }

    public String getFg() {
        return fg;
    }

    public String getFpts() {
        return fpts;
    }

    public String getFt() {
        return ft;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getMin_() {
        return min_;
    }

    public String getMore_less() {
        return more_less;
    }

    public String getPf() {
        return pf;
    }

    public String getPlayer_name() {
        return player_name;
    }

    public String getPts() {
        return pts;
    }

    public String getReb() {
        return reb;
    }

    public String getStl() {
        return stl;
    }

    public String getTable_type() {
        return table_type;
    }

    public String getTeam() {
        return team;
    }

    public String getTo_() {
        return to_;
    }

    public String get_3pt() {
        return _3pt;
    }
}
