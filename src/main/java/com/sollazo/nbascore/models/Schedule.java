/*
 * Describes one scheduled or finished game. Gson reads it from JSON, and ObjectBox stores it as an
 * entity. ScheduleCursor writes its fields through the getters, and Schedule_ lists them as store
 * properties. SchedulesResponse and SchedulesLisOfLeague carry lists of it.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import javax.annotation.Nullable;

@Entity
public class Schedule {
    /**
     * Store key, not part of the JSON. A value of 0 marks an object not yet saved, and
     * ScheduleCursor.put writes the assigned key back here.
     */
    @Id
    public long id;
    @SerializedName("game_id")
    @Nullable
    public String game_id;
    @SerializedName("home_id")
    public String home_id;
    @SerializedName("away_id")
    public String away_id;
    @SerializedName("game_date")
    public String game_date;
    @SerializedName("game_time")
    @Nullable
    public String game_time;
    @SerializedName("game_tv")
    @Nullable
    public String game_tv;
    @SerializedName("stadium")
    @Nullable
    public String stadium;
    @SerializedName("ticket_link")
    @Nullable
    public String ticket_link;
    @SerializedName("ticket_title")
    @Nullable
    public String ticket_title;
    @SerializedName("game_result")
    @Nullable
    public String game_result;
    @SerializedName("game_date_day")
    public String game_date_day;
    @SerializedName("top_score_w")
    public String top_score_w;
    @SerializedName("top_score_l")
    public String top_score_l;
    /**
     * Primitive, so it is always written to the store and reads as 0 when the JSON lacks the key.
     */
    @SerializedName("game_done")
    public int game_done;

    /**
     * ScheduleCursor.put reads every stored field through these getters, so changing what a getter
     * returns changes what is saved.
     */
    public String getAway_id() {
        return away_id;
    }

    public String getGame_date() {
        return game_date;
    }

    public String getGame_date_day() {
        return game_date_day;
    }

    public int getGame_done() {
        return game_done;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_result() {
        return game_result;
    }

    public String getGame_time() {
        return game_time;
    }

    public String getGame_tv() {
        return game_tv;
    }

    public String getHome_id() {
        return home_id;
    }

    public String getStadium() {
        return stadium;
    }

    public String getTicket_link() {
        return ticket_link;
    }

    public String getTicket_title() {
        return ticket_title;
    }

    public String getTop_score_l() {
        return top_score_l;
    }

    public String getTop_score_w() {
        return top_score_w;
    }


}
