/*
 * Flat row that merges one Schedule with its GameScore, so a list item reads everything from a
 * single object. Team ids, game id, date, time, TV, stadium, ticket fields, result, day label, top
 * scorers and the done flag come from the schedule. Records, odds, score lines and scores come
 * from the score. Serialized names match the server keys, so the merged object maps to the same
 * JSON names. Fields are public, but game_done is the only one with a setter.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

public class GameScoreSchedule {

    @SerializedName("home_id")
    public String home_id;
    @SerializedName("home_record")
    public String home_record;
    @SerializedName("home_odds")
    public String home_odds;
    @SerializedName("home_score_line")
    public String home_score_line;
    @SerializedName("home_score")
    public String home_score;
    @SerializedName("away_id")
    public String away_id;
    @SerializedName("away_record")
    public String away_record;
    @SerializedName("away_odds")
    public String away_odds;
    @SerializedName("away_score_line")
    public String away_score_line;
    @SerializedName("away_score")
    public String away_score;
    @SerializedName("game_id")
    public String game_id;
    @SerializedName("game_date")
    public String game_date;
    @SerializedName("game_time")
    public String game_time;
    @SerializedName("game_tv")
    public String game_tv;
    @SerializedName("stadium")
    public String stadium;
    @SerializedName("ticket_link")
    public String ticket_link;
    @SerializedName("ticket_title")
    public String ticket_title;
    @SerializedName("game_result")
    public String game_result;

    @SerializedName("game_date_day")
    public String game_date_day;
    @SerializedName("top_score_w")
    public String top_score_w;
    @SerializedName("top_score_l")
    public String top_score_l;

    /**
     * Copied from the schedule as an int; setGame_done lets a caller change it after the merge
     * without touching the schedule.
     */
    @SerializedName("game_done")
    public int game_done;

    /**
     * Both arguments must be non-null because every field reads one of them. The constructor does
     * not check that they describe the same game: a schedule with game id g1 and a score for g2
     * give g1's teams and time with g2's numbers.
     */
    public GameScoreSchedule(Schedule schedule, GameScore score) {
        this.home_id = schedule.getHome_id();
        // The home and away records, odds, score lines and scores are taken from the score; the
        // rest comes from the schedule.
        this.home_record = score.getHome_record();
        this.home_odds = score.getHome_odds();
        this.home_score_line = score.getHome_score_line();
        this.home_score = score.getHome_score();
        this.away_id = schedule.getAway_id();
        this.away_record = score.getAway_record();
        this.away_odds = score.getAway_odds();
        this.away_score_line = score.getAway_score_line();
        this.away_score = score.getAway_score();
        // Game id and date come from the schedule; the score's own game id and game_date are not
        // read.
        this.game_id = schedule.getGame_id();
        this.game_date = schedule.getGame_date();
        this.game_time = schedule.getGame_time();
        this.game_tv = schedule.getGame_tv();
        this.stadium = schedule.getStadium();
        this.ticket_link = schedule.getTicket_link();
        this.ticket_title = schedule.getTicket_title();
        this.game_result = schedule.getGame_result();
        this.game_date_day = schedule.getGame_date_day();
        this.top_score_w = schedule.getTop_score_w();
        this.top_score_l = schedule.getTop_score_l();
        this.game_done = schedule.getGame_done();
    }

    public String getHome_id() {
        return home_id;
    }

    public String getHome_record() {
        return home_record;
    }

    public String getHome_odds() {
        return home_odds;
    }

    public String getHome_score_line() {
        return home_score_line;
    }

    public String getHome_score() {
        return home_score;
    }

    public String getAway_id() {
        return away_id;
    }

    public String getAway_record() {
        return away_record;
    }

    public String getAway_odds() {
        return away_odds;
    }

    public String getAway_score_line() {
        return away_score_line;
    }

    public String getAway_score() {
        return away_score;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_date() {
        return game_date;
    }

    public String getGame_time() {
        return game_time;
    }

    public String getGame_tv() {
        return game_tv;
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

    public String getGame_result() {
        return game_result;
    }

    public String getGame_date_day() {
        return game_date_day;
    }

    public String getTop_score_w() {
        return top_score_w;
    }

    public String getTop_score_l() {
        return top_score_l;
    }

    public int getGame_done() {
        return game_done;
    }

    public void setGame_done(int game_done) {
        this.game_done = game_done;
    }
}
