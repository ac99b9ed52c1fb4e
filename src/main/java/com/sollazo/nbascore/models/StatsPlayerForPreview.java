/*
 * Player stats row for a preview, carrying identity fields and four string values rpg, ppg, fg and
 * apg, each mapped by Gson from the key of the same name. It can be filled by Gson, built empty
 * through the no-argument constructor, or built complete through the nine-argument one. The
 * getters return the fields unchanged.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

public class StatsPlayerForPreview {

        @SerializedName("main_position")
        public String main_position;

        @SerializedName("player_id")
        public String player_id;

        @SerializedName("player_name")
        public String player_name;

        @SerializedName("team_id")
        public String team_id;

        @SerializedName("player_pos")
        public String player_pos;

        @SerializedName("rpg")
        public String rpg;

        @SerializedName("ppg")
        public String ppg;

        @SerializedName("fg")
        public String fg;

        @SerializedName("apg")
        public String apg;

    /**
     * Leaves every field null, to be filled through the public fields afterwards.
     */
    public StatsPlayerForPreview(){}
    /**
     * Parameters follow the field order exactly. Because all nine are Strings, the compiler cannot
     * catch two swapped arguments.
     */
    public StatsPlayerForPreview(String main_position, String player_id, String player_name, String team_id, String player_pos, String rpg, String ppg, String fg, String apg) {

        this.main_position = main_position;
        this.player_id = player_id;
        this.player_name = player_name;
        this.team_id = team_id;
        this.player_pos = player_pos;
        this.rpg = rpg;
        this.ppg = ppg;
        this.fg = fg;
        this.apg = apg;
    }

    public String getApg() {
        return apg;
    }

    public String getFg() {
        return fg;
    }

    public String getPlayer_id() {
        return player_id;
    }

    public String getPlayer_name() {
        return player_name;
    }

    public String getPlayer_pos() {
        return player_pos;
    }

    public String getPpg() {
        return ppg;
    }

    public String getRpg() {
        return rpg;
    }

    public String getTeam_id() {
        return team_id;
    }

    public String getMain_position() {
        return main_position;
    }
}
