/*
 * One team record used both as a Gson target and as an ObjectBox entity, so the same public fields
 * are read from JSON and stored. Team_ describes the record to the store and TeamCursor writes it.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Unique;

@Entity
public class Team {

    /**
     * Stays 0 until the team is stored. ObjectBox assigns the value on the first put, and
     * TeamCursor writes it back here.
     */
    @Id
    public long id;

    /**
     * ObjectBox enforces this value as unique across stored teams, so the store rejects a put of a
     * second Team with an existing team_id instead of adding a row.
     */
    @Unique
    @SerializedName("team_id")
    public String team_id;

    @SerializedName("team_name")
    public String team_name;

    @SerializedName("team_link")
    public String team_link;

    @SerializedName("team_logo")
    public String team_logo;


    @SerializedName("main_group_id")
    public String main_group_id;

    @SerializedName("group_teams")
    public String group_teams;

    public String getGroup_teams() {
        return group_teams;
    }

    public String getMain_group_id() {
        return main_group_id;
    }

    public String getTeam_id() {
        return team_id;
    }

    public String getTeam_link() {
        return team_link;
    }

    public String getTeam_logo() {
        return team_logo;
    }

    public String getTeam_name() {
        return team_name;
    }
}
