/*
 * Wraps the PlayTrackerOfMatch entries that Gson reads from the "list_of_play_tracker" key; the
 * list is null if the key is absent.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayeTrackerResponse {

    @SerializedName("list_of_play_tracker")
    public List<PlayTrackerOfMatch> list_of_play_tracker;

    public List<PlayTrackerOfMatch> getList_of_play_tracker() {
        return list_of_play_tracker;
    }
}
