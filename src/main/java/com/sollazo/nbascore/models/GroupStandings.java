/*
 * Pairs a group name with its Standing rows for one list section. The constructor takes the list
 * first and the name second, and keeps the list as passed.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupStandings {
    @SerializedName("group_name")
    public String group_name;
    @SerializedName("standingList")
    public List<Standing> standingList;


    public GroupStandings( List<Standing> standingList, String group_name) {
        this.group_name = group_name;
        this.standingList = standingList;
    }

    public String getGroup_name() {
        return group_name;
    }

    public List<Standing> getStandingList() {
        return standingList;
    }
}
