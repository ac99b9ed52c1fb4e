/*
 * Gson model for one game's score. It adds the game date and each team's record to the id, score
 * lines, odds and scores declared in OddScore. The overridden getters return those inherited
 * fields directly, and GameScoreSchedule copies its score-side values through them.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

public class GameScore extends OddScore{

    @SerializedName("game_date")
    public String game_date;
    @SerializedName("home_record")
    public String home_record;
    @SerializedName("away_record")
    public String away_record;

    public String getGame_date() {
        return game_date;
    }

    public void setGame_date(String game_date) {
        this.game_date = game_date;
    }


    /**
     * Each override in this class returns the inherited field as it stands, whatever OddScore's
     * own getter does.
     */
    @Override
    public String getGame_id() {
        return game_id;
    }

    public String getHome_record() {
        return home_record;
    }

    public String getAway_record() {
        return away_record;
    }

    @Override
    public String getHome_score_line() {
        return home_score_line;
    }

    @Override
    public String getHome_odds() {
        return home_odds;
    }


    @Override
    public String getHome_score() {
        return home_score;
    }

    @Override
    public String getAway_score_line() {
        return away_score_line;
    }


    @Override
    public String getAway_odds() {
        return away_odds;
    }


    @Override
    public String getAway_score() {
        return away_score;
    }

    public void setHome_record(String home_record) {
        this.home_record = home_record;
    }


    public void setAway_record(String away_record) {
        this.away_record = away_record;
    }
}
