/*
 * Pairs a league name with its list of Schedule objects. The constructor takes the list first and
 * the name second, the reverse of the field order. It stores both references as given, so later
 * changes to the caller's list show through here.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SchedulesLisOfLeague {
    @SerializedName("leagueName")
    public String leagueName;

    @SerializedName("scheduleList")
    public List<Schedule> scheduleList;

    public SchedulesLisOfLeague(List<Schedule> scheduleList, String leagueName) {
        this.leagueName = leagueName;
        this.scheduleList = scheduleList;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public List<Schedule> getScheduleList() {
        return scheduleList;
    }

}
