/*
 * Gson target for one player's stats row, with identity fields (player_id, player_name, team_id,
 * player_pos, main_position) plus ten values num1 to num10, each keyed by the same name in JSON.
 * No constructor is declared, so Gson fills the public fields. The getters return them unchanged,
 * including null for any key missing from the payload. Every value, numeric ones included, is kept
 * as a String.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

public class StatsPlayer {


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

    /**
     * The ten numbered values carry no further meaning inside this class, which never parses or
     * formats them.
     */
    @SerializedName("num1")
    public String num1;

    @SerializedName("num2")
    public String num2;

    @SerializedName("num3")
    public String num3;

    @SerializedName("num4")
    public String num4;
    @SerializedName("num5")
    public String num5;
    @SerializedName("num6")
    public String num6;
    @SerializedName("num7")
    public String num7;
    @SerializedName("num8")
    public String num8;

    @SerializedName("num9")
    public String num9;
    @SerializedName("num10")
    public String num10;

    /**
     * Returns main_position; player_pos has its own getter, getPlayer_pos.
     */
    public String getPosition() {
        return main_position;
    }

    public String getNum1()
    {
        return num1;
    }



    public String getNum2()
    {
        return num2;
    }



    public String getNum3()
    {
        return num3;
    }



    public String getNum4()
    {
        return num4;
    }



    public String getNum5()
    {
        return num5;
    }



    public String getNum6()
    {
        return num6;
    }



    public String getNum7()
    {
        return num7;
    }



    public String getNum8()
    {
        return num8;
    }



    public String getNum9()
    {
        return num9;
    }



    public String getNum10()
    {
        return num10;
    }



    public String getPlayer_id()
    {
        return player_id;
    }



    public String getPlayer_name()
    {
        return player_name;
    }



    public String getPlayer_pos()
    {
        return player_pos;
    }



    public String getTeam_id()
    {
        return team_id;
    }




}
