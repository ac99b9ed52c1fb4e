/*
 * Gson model for one injured player as the server sends it: ids, name, position, the injury, its
 * date and status, and an update stamp, all as strings. There are getters only and no constructor,
 * so Gson fills the fields from the matching keys and leaves missing ones null.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

public class InjuryPlayer {

    @SerializedName("player_id")
    public String player_id;
    @SerializedName("player_name")
    public String player_name;
    /**
     * updated and injury_date stay as the server's raw strings; nothing here parses them.
     */
    @SerializedName("updated")
    public String updated;
    @SerializedName("team_id")
    public String team_id;
    @SerializedName("injury")
    public String injury;
    @SerializedName("injury_date")
    public String injury_date;
    @SerializedName("injury_status")
    public String injury_status;
    @SerializedName("player_pos")
    public String player_pos;

    public String getPlayer_id() {
        return player_id;
    }

    public String getPlayer_name() {
        return player_name;
    }

    public String getUpdated() {
        return updated;
    }

    public String getTeam_id() {
        return team_id;
    }

    public String getInjury() {
        return injury;
    }

    public String getInjury_date() {
        return injury_date;
    }

    public String getInjury_status() {
        return injury_status;
    }

    public String getPlayer_pos() {
        return player_pos;
    }
}
