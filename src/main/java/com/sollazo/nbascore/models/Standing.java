/*
 * Holds one team's row in a league table. Gson reads it from JSON, and ObjectBox stores it as an
 * entity. Every value except rank and the store key is a String kept as received, with each getter
 * returning its field unchanged. Besides the record fields, league_id, main_group_id and
 * group_teams place the row within a grouping.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Uid;

@Entity
public class Standing {
    @SerializedName("diff")
    @Uid(8688862370893765844L)
    public String diff;
    @SerializedName("group_teams")
    public String group_teams;
    @SerializedName("home")
    public String home;

    /**
     * Store key, not part of the JSON. It is 0 until the object is first saved, so Gson-built rows
     * start unsaved.
     */
    @Id
    public long id;
    @SerializedName("league_id")
    public String league_id;
    @SerializedName("main_group_id")
    public String main_group_id;
    @Uid(8164124461057414101L)
    @SerializedName("pa")
    public String pa;
    @SerializedName("percent")
    public String percent;
    @Uid(5139727930065917399L)
    @SerializedName("pf")
    public String pf;
    /**
     * Primitive int, so a missing key reads as 0 and cannot be told apart from an explicit rank of
     * 0.
     */
    @SerializedName("rank")
    public int rank;
    @SerializedName("road")
    public String road;
    @SerializedName("strk")
    public String strk;
    @SerializedName("team_id")
    public String team_id;
    @Uid(6820424983230158645L)
    @SerializedName("ties")
    public String ties;
    @SerializedName("win_lose")
    public String win_lose;

    public String getDiff() {
        return diff;
    }

    public String getGroup_teams() {
        return group_teams;
    }

    public String getHome() {
        return home;
    }

    public String getLeague_id() {
        return league_id;
    }

    public String getMain_group_id() {
        return main_group_id;
    }

    public String getPa() {
        return pa;
    }

    public String getPercent() {
        return percent;
    }

    public String getPf() {
        return pf;
    }

    public int getRank() {
        return rank;
    }

    public String getRoad() {
        return road;
    }

    public String getStrk() {
        return strk;
    }

    public String getTeam_id() {
        return team_id;
    }

    public String getTies() {
        return ties;
    }

    public String getWin_lose() {
        return win_lose;
    }
}
