/*
 * Holds one player record that Gson fills from JSON by the @SerializedName keys and that ObjectBox
 * stores as the NbaPlayer entity. NbaPlayerCursor reads the values through the getters and reads
 * id directly. Height, age, experience and the team id arrive as strings, while player_id,
 * player_number and weight are ints.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Unique;

@Entity
public class NbaPlayer {
    //objectBox数据库的id
    @Id
    public long id;
    @SerializedName("player_id")
    @Unique
    public
    int player_id;
    @SerializedName("player_name")
    @Unique
    public
    String player_name;
    @SerializedName("player_img")
    public
    String player_img;
    @SerializedName("player_link")
    public
    String player_link;
    @SerializedName("player_number")
    public
    int player_number;
    @SerializedName("team_id")
    public
    String team_id;
    @SerializedName("height")
    public
    String height;
    @SerializedName("weight")
    public
    int weight;
    @SerializedName("age")
    public
    String age;
    @SerializedName("player_pos")
    public
    String player_pos;
    @SerializedName("short_name")
    public
    String short_name;
    @SerializedName("exp")
    public
    String exp;
    @SerializedName("college")
    public
    String college;

    /**
     * No-argument constructor, so instances can be created first and their fields set afterwards.
     */
    public NbaPlayer() {
    }

    public String getAge() {
        return age;
    }

    public String getCollege() {
        return college;
    }

    public String getExp() {
        return exp;
    }

    public String getHeight() {
        return height;
    }

    public int getPlayer_id() {
        return player_id;
    }

    public String getPlayer_img() {
        return player_img;
    }

    public String getPlayer_link() {
        return player_link;
    }

    public String getPlayer_name() {
        return player_name;
    }

    public int getPlayer_number() {
        return player_number;
    }

    public String getPlayer_pos() {
        return player_pos;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getTeam_id() {
        return team_id;
    }

    public int getWeight() {
        return weight;
    }
}
