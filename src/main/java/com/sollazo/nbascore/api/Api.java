/*
 * Declares the Retrofit HTTP endpoints the app calls on its score and news web service. Each path
 * is resolved against the base URL of the Retrofit instance that implements the interface. Each
 * method only builds a Call, and no request is sent until the caller runs execute() or enqueue().
 * Endpoints without parameters use GET, and the rest POST form-encoded fields whose names must
 * match what the server scripts read. Several list endpoints page by id: the caller sends the id
 * of the last item it already holds and gets the items that follow it.
 */
package com.sollazo.nbascore.api;

import com.sollazo.nbascore.models.BooleanFlagToCheckUpdateResponse;
import com.sollazo.nbascore.models.DateListOfGameResponse;
import com.sollazo.nbascore.models.GameScoresResponse;
import com.sollazo.nbascore.models.InjuryResponse;
import com.sollazo.nbascore.models.LeaguesResponse;
import com.sollazo.nbascore.models.NewsContentResponse;
import com.sollazo.nbascore.models.NewsResponse;
import com.sollazo.nbascore.models.OddScore;
import com.sollazo.nbascore.models.OddScoreResponse;
import com.sollazo.nbascore.models.PlayeTrackerResponse;
import com.sollazo.nbascore.models.PlayerStatsOfAMatchResponse;
import com.sollazo.nbascore.models.PlayersResponse;
import com.sollazo.nbascore.models.PreviewMatchDataResponse;
import com.sollazo.nbascore.models.SchedulesResponse;
import com.sollazo.nbascore.models.StandingsResponse;
import com.sollazo.nbascore.models.StatsPlayerResponse;
import com.sollazo.nbascore.models.StringResponse;
import com.sollazo.nbascore.models.TeamStatisticResponse;
import com.sollazo.nbascore.models.TeamStatsAndStatisticOfAMatchResponse;
import com.sollazo.nbascore.models.TeamsResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Retrofit creates an implementation of this interface at runtime, and it must be fetched from the
 * configured client rather than implemented by hand.
 */
public interface Api {
    @GET("get_teams_list.php")
    Call<TeamsResponse> getTeamsList();

    /**
     * The same script serves a team roster here and the next page of players in the method below,
     * chosen only by which form field is sent.
     */
    @FormUrlEncoded
    @POST("get_player_list.php")
    Call<PlayersResponse> getPlayerListOfTeam(
            @Field("team_id") String team_id
    );

    /**
     * Pages through players by sending the id of the last player already shown instead of a team.
     */
    @FormUrlEncoded
    @POST("get_player_list.php")
    Call<PlayersResponse> getPlayerListAfterLastPlayerShown(
            @Field("last_player_id") int last_player_id
    );

    @GET("get_standing_list.php")
    Call<StandingsResponse> getStandingList();

    @FormUrlEncoded
    @POST("get_stat_list_of_team.php")
    Call<StatsPlayerResponse> getStatsPlayerListOfTeam(
            @Field("team_id") String team_id
    );

    @GET("get_leagues_list.php")
    Call<LeaguesResponse> getLeaguesList();

    @FormUrlEncoded
    @POST("get_schedule_list_for_a_team.php")
    Call<SchedulesResponse> getScheduleListForATeam(
            @Field("team_id") String team_id
    );

    @FormUrlEncoded
    @POST("get_schedule_list_for_a_date.php")
    Call<SchedulesResponse> getScheduleListForADate(
            @Field("day_date") String day_date
    );

    /**
     * Returns a single OddScore rather than a list wrapper, so the body must decode to one object.
     */
    @FormUrlEncoded
    @POST("get_schedule_fields_of_a_match.php")
    Call<OddScore> getScheduleFieldsOfAMatch(
            @Field("game_id") String game_id
    );

    /**
     * Retrofit form-encodes the boolean score_list with its string form, so the server receives
     * "true" or "false".
     */
    @FormUrlEncoded
    @POST("get_game_scoredetail.php")
    Call<GameScoresResponse> getGameScoreList(
            @Field("day_date") String day_date,
            @Field("score_list") boolean score_list
    );

    @FormUrlEncoded
    @POST("get_injury_list_of_team.php")
    Call<InjuryResponse> getInjuryPlayerListOfTeam(
            @Field("team_id") String team_id
    );

    /**
     * last_id limits the tracker to plays after the last one the caller already has, so repeated
     * calls can fetch only new entries.
     */
    @FormUrlEncoded
    @POST("get_play_tracker_of_match.php")
    Call<PlayeTrackerResponse> get_play_tracker_of_match(
            @Field("game_id") String game_id,
            @Field("last_id") int last_id
    );

    @FormUrlEncoded
    @POST("get_players_stats_of_match.php")
    Call<PlayerStatsOfAMatchResponse> get_players_stats_of_match(
            @Field("game_id") String game_id
    );

    @FormUrlEncoded
    @POST("get_data_preview_of_match.php")
    Call<PreviewMatchDataResponse> get_data_preview_of_match(
            @Field("game_id") String game_id
    );

    @FormUrlEncoded
    @POST("get_teams_stats_statistic_of_match.php")
    Call<TeamStatsAndStatisticOfAMatchResponse> getTeamStatsAndStatisticOfAMatch(
            @Field("game_id") String game_id
    );

    @FormUrlEncoded
    @POST("get_today_odds_score.php")
    Call<OddScoreResponse> getTodayOddsScore(
            @Field("day_date") String day_date
    );

    /**
     * NewsFragment passes 0 for the first page and then the n_id of the last loaded item to get
     * the next page.
     */
    @FormUrlEncoded
    @POST("get_news_list.php")
    Call<NewsResponse> getNewsListAfterLastNewsShown(
            @Field("last_news_id") int last_news_id
    );

    /**
     * Unlike the other POST scripts, this path is camel-cased, and the name must match the server
     * file exactly.
     */
    @FormUrlEncoded
    @POST("getNewsContent.php")
    Call<NewsContentResponse> getNewsContent(
            @Field("news_id") int news_id
    );

    @GET("flag_to_check_for_update.php")
    Call<BooleanFlagToCheckUpdateResponse> getFlagToCheckUpdateAvailability();

    @GET("get_a_match_for_today.php")
    Call<StringResponse> getAMatchForToday();

    @FormUrlEncoded
    @POST("getTeamStatistic.php")
    Call<TeamStatisticResponse> getStatisticOfTeam(
            @Field("team_id") String team_id
    );

    @FormUrlEncoded
    @POST("get_player_name.php")
    Call<StringResponse> getPlayerName(
            @Field("player_id") int player_id
    );

    /**
     * after_before is sent as "true" or "false" with a game day, so a single script can serve game
     * dates on either side of that day.
     */
    @FormUrlEncoded
    @POST("getListDateOfGames.php")
    Call<DateListOfGameResponse> getListDateOfGames(
            @Field("after_before") boolean after_before,
            @Field("game_date_day") String game_date_day
    );
}
