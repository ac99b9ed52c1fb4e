/*
 * Groups GameScoreSchedule rows under a league_type label. The empty constructor leaves both
 * fields null, and the list is stored as passed, not copied.
 */
package com.sollazo.nbascore.models;

import java.util.List;

public class GameScoreScheduleGroup {
    public String league_type;
    public List<GameScoreSchedule> gameScoreSchedule;

    public GameScoreScheduleGroup() {
    }

    public GameScoreScheduleGroup(String league_type, List<GameScoreSchedule> gameScoreSchedule) {
        this.league_type = league_type;
        this.gameScoreSchedule = gameScoreSchedule;
    }

    public List<GameScoreSchedule> getGameScoreSchedule() {
        return gameScoreSchedule;
    }
}
