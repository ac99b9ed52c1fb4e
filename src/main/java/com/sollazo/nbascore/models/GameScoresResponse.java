/*
 * Gson model for a response whose list_of_gamescore array becomes the GameScore list returned by
 * getGameScoreList; it is null if the key is missing.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameScoresResponse {
    @SerializedName("list_of_gamescore")
    public List<GameScore> list_of_gamescore;

    public GameScoresResponse(List<GameScore> list_of_gamescore) {
        this.list_of_gamescore = list_of_gamescore;
    }

    public List<GameScore> getGameScoreList() {
        return list_of_gamescore;
    }
}
