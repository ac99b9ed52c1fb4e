/*
 * Wraps the Schedule list read from "list_of_schedule". The Java field is named scheduleList, so
 * Gson matches it only through the annotation.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SchedulesResponse {
    @SerializedName("list_of_schedule")
    public List<Schedule> scheduleList;

    /**
     * Stores the given list without copying, so the caller and this object share it.
     */
    public SchedulesResponse(List<Schedule> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public List<Schedule> getScheduleList() {
        return scheduleList;
    }
}
