/*
 * Shows one game's detail screen: a header with team names, logos, records and score, and a
 * three-page pager of plays, team matchup stats and per-team player stats, each loaded into a
 * RecyclerView through Retrofit. The game arrives as Gson-encoded JSON in the starting intent, and
 * onCreate must run initilization before anything reads gameData. Fetched lists are kept in
 * activity fields, so a page that is built again reuses them instead of calling the server. For a
 * game whose day is in range, refreshRunnable polls on the main-thread Handler: it drops those
 * caches, rebuilds the pager so every page fetches again, and refreshes the header from the day's
 * score list. Polling ends when that list marks the game done, pauses in onStop and resumes in
 * onResume.
 */
package com.sollazo.nbascore.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.sollazo.nbascore.App;
import com.sollazo.nbascore.EndlessRecyclerViewScrollListener;
import com.sollazo.nbascore.FetchTeamsList;
import com.sollazo.nbascore.R;
import com.sollazo.nbascore.adapters.OuterAdapter;
import com.sollazo.nbascore.adapters.PlayTrackerAdapter;
import com.sollazo.nbascore.adapters.TeamStatsAdapter;
import com.sollazo.nbascore.api.RetrofitClient;
import com.sollazo.nbascore.models.GameScoreSchedule;
import com.sollazo.nbascore.models.OddScore;
import com.sollazo.nbascore.models.OddScoreResponse;
import com.sollazo.nbascore.models.PlayTrackerOfMatch;
import com.sollazo.nbascore.models.PlayeTrackerResponse;
import com.sollazo.nbascore.models.PlayerStatsMatchListOfType;
import com.sollazo.nbascore.models.PlayerStatsOfAMatchResponse;
import com.sollazo.nbascore.models.PlayerStatsOfMatch;
import com.sollazo.nbascore.models.StatisticOfMatch;
import com.sollazo.nbascore.models.TeamStatsAndStatisticOfAMatchResponse;

import io.objectbox.exception.UniqueViolationException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchDataActivity extends AppCompatActivity {
    public Toolbar mToolbar;
    public LinearLayout mTitleContainer;
    /**
     * Created in initilization on the thread running onCreate, so runs posted through it happen on
     * the main thread and may touch views; refreshRunnable, updateTopViewsAndNumbers and onStop
     * check it for null before posting or removing.
     */
    public Handler mHandler;
    public String strSelectedDay = "";
    /**
     * Decoded with Gson from the gameData extra. onCreate reads the game and team ids and the
     * first header values from it, and updateTopViewsAndNumbers sets its game_done to 1 once the
     * server reports the game finished.
     */
    public GameScoreSchedule gameData;
    /**
     * gameId, homeId and awayId are copied from gameData in onCreate and sent to the server
     * trimmed. away_name and home_name are the display names found in map for those ids, or the
     * ids themselves when map has no entry.
     */
    public String gameId = "", homeId = "", awayId = "", away_name = "", home_name = "";
    public TextView away_name_tv, score_line_home_tv, score_line_away_tv, away_record_tv,
            home_name_tv, home_record_tv, detail_time_tv;
    public ImageView home_iv, away_iv;
    public Context mCtx;
    public TabLayout tabLayout;
    public LinearLayout linlay_nonet;
    public ViewPager vp;
    /**
     * Team id to display name, filled from FetchTeamsList in onCreate.
     */
    public Map<String, String> map;
    /**
     * Wraps all_tracker_data itself, so appending to that list and calling notifyItemRangeInserted
     * is enough to show new plays. Null tells the next plays response to build a fresh adapter,
     * which is how a poll starts over.
     */
    public PlayTrackerAdapter playTrackerAdapter;
    /**
     * Player stat rows for both teams as returned by the server. parseAndSetPlayerStats filters
     * them by team, so switching teams needs no new request. A poll does not clear this list, but
     * the rebuilt page overwrites it with a fresh response.
     */
    public List<PlayerStatsOfMatch> playerStatsOfAMatchList;
    /**
     * One group per table type for the team parsed last; the PlayerStats page reuses it when it is
     * rebuilt without a poll.
     */
    public List<PlayerStatsMatchListOfType> listCreated;
    /**
     * Team matchup rows from the last successful response, shown by the MatchUp page and set to
     * null by each poll.
     */
    public List<StatisticOfMatch> statisticOfMatchList;
    /**
     * All plays received so far, in arrival order. Each batch is appended, so the table id of the
     * last element serves as the cursor for the next request.
     */
    public List<PlayTrackerOfMatch> all_tracker_data = new ArrayList<>();
    /**
     * Cursor sent to get_play_tracker_of_match: 0 asks for plays from the start, otherwise it is
     * the table id of the last play already held.
     */
    public int lastTrackerShownId = 0;
    /**
     * Which team the PlayerStats selector shows. A rebuilt page restyles its selector from it,
     * taps set it, and each new player stats response resets it to the away team.
     */
    public boolean is_away_tv_selected = true;
    /**
     * Day key trimmed from the extras and sent to getTodayOddsScore to fetch the score list that
     * updates the header.
     */
    public String selectedDayInDate;
    public static final String TAG = "MatchDataActivity";
    public AdView adView;
    public ProgressBar progress;
    /**
     * Delay between polls in milliseconds; 80000 ms is 80 seconds.
     */
    public long mInterval = 80000L;
    /**
     * isPolling is set by each poll run and cleared when polling stops, so onCreate and onResume
     * do not start a second chain of posts. dateInRange comes from the extras and is required for
     * any polling. game_is_done_from_srver becomes true once the score list marks this game done,
     * and then keeps onResume from restarting.
     */
    public boolean isPolling = false, dateInRange=false, game_is_done_from_srver=false;
    /**
     * Page index saved before a poll replaces the pager adapter and restored after it, so the user
     * stays on the same tab.
     */
    public int pageNumber = 0;

    /**
     * Builds the three pager pages from one shared layout. Each page gets its own RecyclerView and
     * either takes cached data from the activity fields or starts a request that fills them.
     */
    public class DialogPagerAdapter extends PagerAdapter {
        public Context mContext;
        /**
         * Page titles in position order. Their count is the page count, and TabLayout shows them
         * as tab labels through getPageTitle.
         */
        public final List<String> mFragmentTitleList = new ArrayList<>();
        /**
         * Reassigned by each instantiateItem, so once the pager has built its pages it refers to
         * the list of the page built last.
         */
        public RecyclerView recyclerView;

        public DialogPagerAdapter(Context context)
        {
            mContext = context;
            mFragmentTitleList.add("Plays");
            mFragmentTitleList.add("MatchUp");
            mFragmentTitleList.add("PlayerStats");
        }

        @Override
        public int getCount() {
            return mFragmentTitleList.size();

        }

        /**
         * POSITION_NONE makes the ViewPager treat every page as stale when the adapter reports a
         * change, so pages are destroyed and built again rather than kept.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {

            // instantiateItem returns the inflated layout itself as the page key, so the key and
            // the view are the same object.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        /**
         * The ViewPager calls this once for each page it keeps. With an offscreen limit of 3 and
         * three pages, all of them are built, each into a fresh layout, with a data source chosen
         * by position.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position)
        {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.a_recyclerview_for_match_detail_vp_layout, container, false);

            recyclerView = layout.findViewById(R.id.act_match_detail_lay_recyclerview);
            final LinearLayoutManager linearLayoutManager= new LinearLayoutManager(mContext,RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            // One progress bar is shared by all pages and is shown on each page build. Whichever
            // load finishes first hides it, even while another page is still loading.
            progress.setVisibility(View.VISIBLE);

            final TextView tv = layout.findViewById(R.id.act_match_detail_tv);

            // Created for every page but registered only on the Plays page.
            EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view, int dx, int dy) {

                       // Needs at least one play held, since it reads the last element. The
                       // request that follows appends the plays after that play's table id.
                       lastTrackerShownId = all_tracker_data.get(all_tracker_data.size() - 1).getTable_id();
                       Log.d(TAG, "onLoadMore: lastTrackerShownId"+lastTrackerShownId);
                       getTrackersAfterLastTracker(lastTrackerShownId,recyclerView,linearLayoutManager);

                }

                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    super.onScrolled(view, dx, dy);
                    Log.d(TAG, "onScrolled ------------------------------------------:" + linearLayoutManager.findFirstVisibleItemPosition());

                        // findFirstVisibleItemPosition returns -1 while nothing is laid out, which
                        // would be out of range for the list. Otherwise the label above the list
                        // shows the quarter of the top visible play.
                        if (linearLayoutManager.findFirstVisibleItemPosition() > -1) {
                            tv.setText(all_tracker_data.get(linearLayoutManager.findFirstVisibleItemPosition()).getQuarter());
                        }
                }
            };
            switch (position)
            {
                case 0:
                    Log.d(TAG, "instantiateItem: Plays");
                    // Only the Plays page uses the quarter label.
                    tv.setVisibility(View.VISIBLE);

                    // Cached plays are reused only when there are more than 30. With 30 or fewer,
                    // including none, the page fetches from lastTrackerShownId instead.
                    if(all_tracker_data!=null &&all_tracker_data.size()>30) {
                        Log.d(TAG, "Plays not null");

                        // The adapter wraps all_tracker_data itself, as the one made on a first
                        // response does, so plays loaded later from the last one held reach it
                        // through the notify calls in getTrackersAfterLastTracker.
                        playTrackerAdapter = new PlayTrackerAdapter(all_tracker_data);
                        recyclerView.setAdapter(playTrackerAdapter);
                        progress.setVisibility(View.GONE);
                        if (linearLayoutManager.findFirstVisibleItemPosition() > -1) {
                            tv.setText(all_tracker_data.get(linearLayoutManager.findFirstVisibleItemPosition()).getQuarter());
                        }
                    }else{
                        Log.d(TAG,"Plays is null");

                        // After a poll the cursor is 0 and all_tracker_data is empty, so this
                        // loads every play from the start.
                        getTrackersAfterLastTracker(lastTrackerShownId, recyclerView, linearLayoutManager);
                    }

                    // Added after either branch, so more plays can load on scroll whether the list
                    // came from the cache or from the network.
                    recyclerView.addOnScrollListener(scrollListener);

                    break;
                case 1:
                    Log.d(TAG, "instantiateItem: MatchUp");
                    // The quarter label is hidden on this page.
                    tv.setVisibility(View.GONE);

                    // This cache is dropped by each poll, so after a refresh the page fetches
                    // again.
                    if(statisticOfMatchList!=null && statisticOfMatchList.size()>0) {
                        Log.d(TAG,"MatchUp not null");

                        // The team names are passed along with the rows.
                        TeamStatsAdapter teamStatsAdapter = new TeamStatsAdapter(statisticOfMatchList, away_name, home_name);
                        recyclerView.setAdapter(teamStatsAdapter);
                        teamStatsAdapter.notifyDataSetChanged();
                        progress.setVisibility(View.GONE);
                    }else{
                        Log.d(TAG,"MatchUp is null");
                        // Fetches the rows, caches them in statisticOfMatchList and sets the
                        // adapter when they arrive.
                        setTeamStatsAndStatisticData(recyclerView);
                    }

                    break;
                case 2:
                    Log.d(TAG, "instantiateItem: PlayerStats");
                    // The PlayerStats page adds an away/home selector above the list, labelled
                    // with the two teams' display names.
                    final LinearLayout lay_selector = layout.findViewById(R.id.act_match_detail_selector_lay);
                    lay_selector.setVisibility(View.VISIBLE);
                    tv.setVisibility(View.GONE);
                    final TextView away_selector_tv = layout.findViewById(R.id.act_match_detail_away_selector_tv);
                    final TextView home_selector_tv = layout.findViewById(R.id.act_match_detail_home_selector_tv);
                    away_selector_tv.setText(away_name);
                    home_selector_tv.setText(home_name);

                    // The selected side gets the medium background and black text, and the other
                    // side gets the plain background and dark primary text. Styling from
                    // is_away_tv_selected keeps the choice across rebuilds.
                    if(is_away_tv_selected){
                        home_selector_tv.setBackground(mCtx.getDrawable(R.drawable.overall_right_primary));
                        home_selector_tv.setTextColor(mCtx.getResources().getColor(R.color.colorPrimaryDark));

                        away_selector_tv.setBackground(mCtx.getDrawable(R.drawable.overall_left_primarymedium));
                        away_selector_tv.setTextColor(mCtx.getResources().getColor(R.color.black));
                    }else{

                        away_selector_tv.setBackground(mCtx.getDrawable(R.drawable.overall_left_primary));
                        away_selector_tv.setTextColor(mCtx.getResources().getColor(R.color.colorPrimaryDark));

                        home_selector_tv.setBackground(mCtx.getDrawable(R.drawable.overall_right_primarymedium));
                        home_selector_tv.setTextColor(mCtx.getResources().getColor(R.color.black));

                    }
                    // listCreated holds the grouping for the team parsed last, and each poll
                    // drops it.
                    if(listCreated!=null&&listCreated.size()>0){
                        Log.d(TAG, "PlayerStats not null");
                        // listCreated already holds the rows of the team picked last, which is the
                        // team the selector styling above marks.
                        OuterAdapter outerAdapter = new OuterAdapter(listCreated,gameId);
                        recyclerView.setAdapter(outerAdapter);
                        progress.setVisibility(View.GONE);

                    }else{
                        Log.d(TAG, "PlayerStats is null");
                        // A fresh response resets the selection to the away team and groups that
                        // team's rows.
                        setPlayerStatsData(recyclerView,away_selector_tv,home_selector_tv);
                    }

                    // The tap handlers are attached in both branches; they regroup the loaded list
                    // for the tapped team.
                    textViewSelectClicked(recyclerView,away_selector_tv,home_selector_tv);

                    break;
            }
            // The pager shows only views that its adapter has added to the container.
            container.addView(layout);

            return layout;

        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Removes the layout that instantiateItem added and returned as the key.
            container.removeView((View) object);
        }

    }

    /**
     * Fetches the plays after lastTrackerId and appends them to all_tracker_data. The first batch,
     * or the first after a poll dropped the adapter, gets a new adapter set on the list. Later
     * batches are announced as an inserted range: with 40 plays held and 25 arriving, the call is
     * notifyItemRangeInserted(40, 25). When App.isOnline() is false, no request is made and the
     * progress bar is left as it is.
     */
    private void getTrackersAfterLastTracker(int lastTrackerId, final RecyclerView recyclerView, final LinearLayoutManager linearLayoutManager)
    {
        Log.d(TAG, "---------getTrackersAfterLastTracker---------");
        Log.d(TAG, "getTrackersAfterLastTracker: lastTrackerShownId"+lastTrackerShownId);

        if(App.isOnline()) {
            RetrofitClient
                    .getInstance()
                    .getApi().get_play_tracker_of_match(gameId.trim(), lastTrackerId)
                    .enqueue(new Callback<PlayeTrackerResponse>() {
                        @Override
                        public void onResponse(Call<PlayeTrackerResponse> call, Response<PlayeTrackerResponse> response) {
                            if (response != null && response.body() != null) {
                                Log.d("ret ", "body not null");
                                List<PlayTrackerOfMatch> list_of_play_tracker = response.body().getList_of_play_tracker();
                                // Taken before addAll, so it is the index where the new plays
                                // start.
                                int curSize = all_tracker_data.size();
                                all_tracker_data.addAll(list_of_play_tracker);
                                if (playTrackerAdapter == null) {
                                    playTrackerAdapter = new PlayTrackerAdapter(all_tracker_data);
                                    recyclerView.setAdapter(playTrackerAdapter);
                                } else {
                                    playTrackerAdapter.notifyItemRangeInserted(curSize, list_of_play_tracker.size());
                                }
                            }

                            // Hidden whether or not the response had a body.
                            progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<PlayeTrackerResponse> call, Throwable t) {
                            Log.d("retrofit_onFailure", String.valueOf(t));
                            progress.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Reads the game from the extras and binds the header, pager and ad views; onCreate needs it
     * to run first. When extras are present, the strSelectedDay and selectedDayInDate strings are
     * trimmed, so both must be there. gameData must decode, since onCreate dereferences it.
     */
    private void  initilization(){
        if(getIntent().getExtras()!=null){
            Bundle extras = getIntent().getExtras();
            dateInRange = extras.getBoolean("dateInRange");
            strSelectedDay = extras.getString("strSelectedDay").trim();
            String gameData_str = extras.getString("gameData");
            gameData = new Gson().fromJson(gameData_str, GameScoreSchedule.class);
            selectedDayInDate = extras.getString("selectedDayInDate").trim();
        }
        away_name_tv = findViewById(R.id.act_match_detail_away_name);
        away_iv = findViewById(R.id.act_match_detail_away_iv);
        away_record_tv = findViewById(R.id.act_match_detail_away_record);
        detail_time_tv = findViewById(R.id.act_match_detail_time);

        home_name_tv = findViewById(R.id.act_match_detail_home_name);
        home_iv = findViewById(R.id.act_match_detail_home_iv);
        home_record_tv = findViewById(R.id.act_match_detail_home_record);
        tabLayout = findViewById(R.id.act_match_detail_tablay);
        linlay_nonet = findViewById(R.id.act_match_detail_linlay_nonet);
        vp = findViewById(R.id.act_match_detail_vp);
        progress = findViewById(R.id.act_match_detail_progress);

        score_line_home_tv = findViewById(R.id.act_match_detail_score_line_home);
        score_line_away_tv = findViewById(R.id.act_match_detail_score_line_away);
        mTitleContainer = findViewById(R.id.act_match_detail_linearlayouttitle);
        adView = findViewById(R.id.act_match_detail_ad);
        // Requests an ad for the banner once per activity creation; onDestroy releases it.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The no-argument Handler binds to the current thread's Looper, here the main thread, so
        // refreshRunnable can update views.
        mHandler = new Handler();

    }

    /**
     * Loads plays from the start into an adapter over the response list alone. These plays are not
     * added to all_tracker_data and do not move the load-more cursor. A failed call or a missing
     * body leaves the progress bar as it is.
     */
    private void setPlayTrackerData(final RecyclerView recyclerView){
        if(App.isOnline()) {
            RetrofitClient
                    .getInstance()
                    .getApi().get_play_tracker_of_match(gameId.trim(), 0)
                    .enqueue(new Callback<PlayeTrackerResponse>() {
                        @Override
                        public void onResponse(Call<PlayeTrackerResponse> call, Response<PlayeTrackerResponse> response) {
                            if (response.body() != null) {
                                List<PlayTrackerOfMatch> list_of_play_tracker = response.body().getList_of_play_tracker();

                                try {
                                    PlayTrackerAdapter trackerAdapter = new PlayTrackerAdapter(list_of_play_tracker);
                                    recyclerView.setAdapter(trackerAdapter);
                                    trackerAdapter.notifyDataSetChanged();
                                    progress.setVisibility(View.GONE);
                                } catch (UniqueViolationException e) {
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<PlayeTrackerResponse> call, Throwable t) {
                        }
                    });
        }
    }

    /**
     * Fetches player rows for both teams and stores them in playerStatsOfAMatchList. It then
     * styles the selector as away-selected and shows the away team's groups. Offline, no request
     * is made; on failure only the progress bar is hidden.
     */
    private void setPlayerStatsData(final RecyclerView recyclerView, final TextView away_selector_tv, final TextView home_selector_tv) {
        if(App.isOnline()) {
            RetrofitClient
                    .getInstance()
                    .getApi().get_players_stats_of_match(gameId.trim())
                    .enqueue(new Callback<PlayerStatsOfAMatchResponse>() {
                        @Override
                        public void onResponse(Call<PlayerStatsOfAMatchResponse> call, Response<PlayerStatsOfAMatchResponse> response) {
                            if (response.body() != null) {
                                 playerStatsOfAMatchList = response.body().getList_of_player_stats();

                                home_selector_tv.setBackground(mCtx.getDrawable(R.drawable.overall_right_primary));
                                home_selector_tv.setTextColor(mCtx.getResources().getColor(R.color.colorPrimaryDark));

                                away_selector_tv.setBackground(mCtx.getDrawable(R.drawable.overall_left_primarymedium));
                                away_selector_tv.setTextColor(mCtx.getResources().getColor(R.color.black));
                                // Kept in step with the styling just set, so a rebuilt page
                                // restores the same side.
                                is_away_tv_selected = true;

                                parseAndSetPlayerStats(recyclerView, awayId);

                            }
                        }

                        @Override
                        public void onFailure(Call<PlayerStatsOfAMatchResponse> call, Throwable t) {
                            progress.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Groups the flat player list by table type, in order of first appearance, and keeps only rows
     * whose team matches team_id. For example, types A, B, A give two groups, A then B. Types are
     * collected across both teams, so a type with no rows for this team still yields an empty
     * group. A null list (player stats not loaded yet, or offline) or an empty one leaves
     * listCreated as it was and only hides the progress bar.
     */
    private void parseAndSetPlayerStats(final RecyclerView recyclerView, String team_id) {
        OuterAdapter outerAdapter;
        if(playerStatsOfAMatchList!=null && playerStatsOfAMatchList.size()>0){
            listCreated = new ArrayList<>();
            // Distinct types in first-seen order; contains keeps a type from being added twice.
            ArrayList<String> typesList = new ArrayList<>();
            String table_type="";

            for (int i = 0; i < playerStatsOfAMatchList.size(); i++) {
                table_type = playerStatsOfAMatchList.get(i).getTable_type();
                if(!typesList.contains(table_type)) typesList.add(table_type);
            }

            PlayerStatsOfMatch p_moodel;
            for (int j=0;j<typesList.size();j++){
                String type_name = typesList.get(j);
                ArrayList<PlayerStatsOfMatch> all_player_stats_list_by_type = new ArrayList<>();
                ArrayList<String> all_player_list_by_type = new ArrayList<>();
                // Each type scans the whole list again, so rows keep their server order within a
                // group. Both sides of the team comparison are trimmed.
                for (int k = 0; k < playerStatsOfAMatchList.size(); k++) {
                    p_moodel = playerStatsOfAMatchList.get(k);
                    if (p_moodel.getTable_type().equals(type_name) && p_moodel.getTeam().trim().equals(team_id.trim()))
                    {
                        all_player_stats_list_by_type.add(p_moodel);
                        // Names are collected in the same order as the rows, so index i of one
                        // list matches index i of the other.
                        all_player_list_by_type.add(p_moodel.getPlayer_name());
                    }
                }
                listCreated.add(new PlayerStatsMatchListOfType(all_player_stats_list_by_type, all_player_list_by_type, type_name));
            }

            outerAdapter = new OuterAdapter(listCreated,gameId);
            recyclerView.setAdapter(outerAdapter);
            outerAdapter.notifyDataSetChanged();

        }
        // Hidden in every case, including a null or empty list.
        progress.setVisibility(View.GONE);
    }

    /**
     * Fetches the team matchup rows for gameId, caches them in statisticOfMatchList for page
     * rebuilds and shows them. Offline, no request is made; on failure only the progress bar is
     * hidden.
     */
    private void setTeamStatsAndStatisticData(final RecyclerView recyclerView) {
        Log.d(TAG, "setTeamStatsAndStatisticData: "+gameId);

        if(App.isOnline()) {
            RetrofitClient
                    .getInstance()
                    .getApi().getTeamStatsAndStatisticOfAMatch(gameId.trim())
                    .enqueue(new Callback<TeamStatsAndStatisticOfAMatchResponse>() {
                        @Override
                        public void onResponse(Call<TeamStatsAndStatisticOfAMatchResponse> call, Response<TeamStatsAndStatisticOfAMatchResponse> response) {
                            if (response.body() != null) {
                                statisticOfMatchList = response.body().getList_of_statistic_of_match();
                                Log.d(TAG, "setTeamStatsAndStatisticData: from server size:"+statisticOfMatchList.size());
                                TeamStatsAdapter teamStatsAdapter = new TeamStatsAdapter(statisticOfMatchList, away_name, home_name);
                                recyclerView.setAdapter(teamStatsAdapter);
                                teamStatsAdapter.notifyDataSetChanged();
                                progress.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(Call<TeamStatsAndStatisticOfAMatchResponse> call, Throwable t) {
                            progress.setVisibility(View.GONE);
                        }
                    });
        }
    }


    /**
     * One poll: while the game is not done and its day is in range, it empties the cached data,
     * rebuilds the pager on the same tab and refreshes the header. It is run directly from
     * onCreate and onResume, then posted again every mInterval milliseconds.
     */
    public Runnable refreshRunnable = new Runnable()
    {
        @Override
        public void run() {

            try {
                if(!game_is_done_from_srver && dateInRange){

                    // Read before the adapter is replaced, because replacing it moves the pager
                    // back to the first page.
                    pageNumber = vp.getCurrentItem();
                    isPolling = true;
                    Log.d("match------", "handler run");
                    // Both lists are null until their first successful response (listCreated stays
                    // null after empty player stats), so they are dropped rather than cleared.
                    // Anything thrown in this block lands in the catch below, which only clears
                    // isPolling; the finally still schedules the next run.
                    statisticOfMatchList = null;
                    listCreated = null;
                    // The plays go too, so the rebuilt Plays page loads them again from the first
                    // one into a new adapter of its own.
                    all_tracker_data.clear();
                    playTrackerAdapter = null;
                    lastTrackerShownId = 0;
                    // A new adapter, rather than notifyDataSetChanged, rebuilds all three pages.
                    // With the cached lists just cleared, every page fetches again.
                    vp.setAdapter(new DialogPagerAdapter(mCtx));
                    vp.setCurrentItem(pageNumber);
                    // Refreshes the header asynchronously; its response ends polling when the game
                    // is reported done.
                    updateTopViewsAndNumbers();
                }else{
                    // Reached once the game is done or the day is out of range. It clears
                    // isPolling and removes any pending post of this runnable.
                    Log.d("match------", "handler stop");
                    isPolling = false;
                    mHandler.removeCallbacks(refreshRunnable);
                }
            } catch (Exception e)
            {
               isPolling = false;
            }finally
            {
                // always schedule the next run, even if the update throws
                if (mHandler!=null)
                    mHandler.postDelayed(refreshRunnable, mInterval);
            }

        }
    };

    /**
     * Fetches the score list for selectedDayInDate and updates the header from each entry whose
     * trimmed game id equals gameId; other entries are ignored. A done entry also marks gameData
     * done, stops polling and sets game_is_done_from_srver. A failed call is only logged.
     */
    private void updateTopViewsAndNumbers(){
        RetrofitClient
                .getInstance()
                .getApi().getTodayOddsScore(selectedDayInDate)
                .enqueue(new Callback<OddScoreResponse>() {
                    @Override
                    public void onResponse(Call<OddScoreResponse> call, Response<OddScoreResponse> response) {
                        if (response != null && response.body() != null) {
                            if(response.isSuccessful()) {

                                Log.d(TAG,"  is succesfull");
                                List<OddScore> array_data_table = response.body().getArray_data_table();
                                    for (int i=0; i<array_data_table.size(); i++){
                                        if(gameId.trim().equals(array_data_table.get(i).getGame_id().trim())){
                                            OddScore scheduleData = array_data_table.get(i);
                                            // A game_done of 1 means finished: the header shows
                                            // the final score and polling ends.
                                            if(scheduleData.getGame_done()==1){
                                                setTopViewsAndNumbers(scheduleData);
                                                gameData.setGame_done(1);
                                                if(mHandler!=null) {
                                                    isPolling = false;
                                                    Log.d("match------", "handler stop");
                                                    // The finally block of refreshRunnable posted the
                                                    // next run before this response arrived, so removing
                                                    // callbacks here cancels that pending run.
                                                    mHandler.removeCallbacks(refreshRunnable);
                                                }
                                                // Keeps onResume and the next refreshRunnable check
                                                // from starting polling again.
                                                game_is_done_from_srver=true;
                                            }else{
                                                Log.d("match------", "setTopViewsAndNumbers else getGame_done"+scheduleData.getGame_done());
                                                setTopViewsAndNumbers(scheduleData);
                                            }
                                        }
                                    }
                            }else{
                                Log.d(TAG,"  is not succesfull");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OddScoreResponse> call, Throwable t) {
                        Log.d("retrofit_onFailure ", " "+String.valueOf(t));
                    }
                });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Writes the score into the time view and the score lines. "Final" is prefixed only when the
     * away score is neither blank nor "-" and game_done is 1. For example, away 101, home 99 and
     * done gives "Final", a blank line, then "101 _ 99". Otherwise two line breaks come first,
     * followed by the scores as given.
     */
    private void setTopViewsAndNumbers(OddScore scheduleData){
        String away_score= scheduleData.getAway_score();
        String home_score = scheduleData.getHome_score();
        if (!away_score.trim().equals("")&&!away_score.equals("-") && (scheduleData.getGame_done() == 1)) {
            Log.d("match------", "setTopViewsAndNumbers Final\n\n" + away_score + " _ " + home_score);
            detail_time_tv.setText("Final\n\n" + away_score + " _ " + home_score);
        } else {
            Log.d("match------", "setTopViewsAndNumbers   \n\n" + away_score + " _ " + home_score);
            detail_time_tv.setText("\n\n" + away_score + " _ " + home_score);
        }
        // The score lines are set in both cases.
        score_line_home_tv.setText(scheduleData.getHome_score_line());
        score_line_away_tv.setText(scheduleData.getAway_score_line());
    }

    /**
     * Switching teams regroups the already loaded playerStatsOfAMatchList without a network call;
     * before it has loaded, a tap only moves the selector.
     */
    private void textViewSelectClicked(final RecyclerView recyclerView, TextView away_tv, TextView home_tv){

        // Away tap: restyle, show the progress bar, then regroup for awayId;
        // parseAndSetPlayerStats hides the progress bar again.
        away_tv.setOnClickListener(v -> {
            home_tv.setBackground(mCtx.getDrawable(R.drawable.overall_right_primary));
            home_tv.setTextColor(mCtx.getResources().getColor(R.color.colorPrimaryDark));

            away_tv.setBackground(mCtx.getDrawable(R.drawable.overall_left_primarymedium));
            away_tv.setTextColor(mCtx.getResources().getColor(R.color.black));

            progress.setVisibility(View.VISIBLE);
            is_away_tv_selected = true;
            parseAndSetPlayerStats(recyclerView, awayId);

        });
        // The home tap mirrors the away one, using homeId.
        home_tv.setOnClickListener(v -> {
            away_tv.setBackground(mCtx.getDrawable(R.drawable.overall_left_primary));
            away_tv.setTextColor(mCtx.getResources().getColor(R.color.colorPrimaryDark));

            home_tv.setBackground(mCtx.getDrawable(R.drawable.overall_right_primarymedium));
            home_tv.setTextColor(mCtx.getResources().getColor(R.color.black));

            progress.setVisibility(View.VISIBLE);
            is_away_tv_selected=false;
            parseAndSetPlayerStats(recyclerView, homeId );
        });
    }

    /**
     * Order matters here. initilization binds the views and decodes gameData before the header
     * reads it. away_name and home_name are set before the pager adapter builds the pages that
     * show them. Polling starts only after the pager exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_data);

        // the pager is not bound yet, so the saved page is applied after its adapter is set
        int curr_item = 0;
        if(savedInstanceState!=null){
            curr_item = savedInstanceState.getInt("pageItem",0);
        }

        mCtx = MatchDataActivity.this;
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        initilization();

        FetchTeamsList teamsList = new FetchTeamsList();
        // Used both for the header names and for the away_name and home_name the pages show.
        map = teamsList.getTeamList();

        gameId = gameData.getGame_id();
        homeId = gameData.getHome_id();
        awayId = gameData.getAway_id();

        //--first views--
        if(map.containsKey(awayId)) away_name_tv.setText(map.get(awayId));
        else away_name_tv.setText(awayId);

        if(map.containsKey(homeId) ) home_name_tv.setText(map.get(homeId));
        else home_name_tv.setText(homeId);

        detail_time_tv.setText(gameData.getGame_time());

        RequestCreator requestCreator;
        // Logo lookup: a bundled drawable named after the lowercased id is used when getIdentifier
        // finds one, since it returns 0 otherwise, with the gray flag as placeholder. Failing
        // that, a remote PNG named by the lowercased id with whitespace removed is loaded. Either
        // way, the gray flag shows on error. For an id "Abc", the drawable name tried is "abc".
        if (awayId != null && !TextUtils.isEmpty(awayId)) {
            int away_iv_id = mCtx.getResources().getIdentifier(awayId.toLowerCase(), "drawable", mCtx.getPackageName());

            if (away_iv_id != 0)
                requestCreator = Picasso.get().load(away_iv_id).placeholder(R.drawable.flaggray);
            else {
                String urlToImage = "http://images.example/nba_api/imgs/"
                        + awayId.toLowerCase().replaceAll("\\s+", "") + ".png";

                requestCreator = Picasso.get().load(urlToImage);
            }

            requestCreator
                    .error(R.drawable.flaggray)
                    .into(away_iv);
        }else {
            // A null or empty id gets the gray flag directly.
            requestCreator= Picasso.get().load(R.drawable.flaggray);

            requestCreator.into(away_iv);
        }

        // Same lookup for the home logo.
        if (homeId != null && !TextUtils.isEmpty(homeId)) {
            int home_iv_id = mCtx.getResources().getIdentifier(homeId.toLowerCase(), "drawable", mCtx.getPackageName());

            if (home_iv_id != 0)
                requestCreator = Picasso.get().load(home_iv_id).placeholder(R.drawable.flaggray);
            else {
                String urlToImage = "http://images.example/nba_api/imgs/"
                        + homeId.toLowerCase().replaceAll("\\s+", "") + ".png";

                requestCreator = Picasso.get().load(urlToImage);
            }

            requestCreator
                    .error(R.drawable.flaggray)
                    .into(home_iv);
        }else {
            requestCreator= Picasso.get().load(R.drawable.flaggray);

            requestCreator.into(home_iv);
        }

        away_record_tv.setText(gameData.getAway_record());
        home_record_tv.setText(gameData.getHome_record());
        String away_score= gameData.getAway_score();

        // Same "Final" rule as setTopViewsAndNumbers, but an unfinished game shows getGame_time
        // instead of scores.
        if (!away_score.trim().equals("")&&!away_score.equals("-") && (gameData.getGame_done() == 1)) {
            detail_time_tv.setText("Final\n\n" + away_score + " _ " + gameData.getHome_score());
        } else {
            detail_time_tv.setText(gameData.getGame_time());
        }
        score_line_home_tv.setText(gameData.getHome_score_line());
        score_line_away_tv.setText(gameData.getAway_score_line());

        // Tapping a logo opens the team detail screen for that team, asking for its stats item.
        home_iv.setOnClickListener(view12 -> startActivity(new Intent(mCtx, TeamDetailAtivity.class).putExtra("team_id", homeId).putExtra("detail_item", "stats")));

        away_iv.setOnClickListener(view1 -> startActivity(new Intent(mCtx, TeamDetailAtivity.class).putExtra("team_id", awayId).putExtra("detail_item", "stats")));

        // Set before the pager adapter below, whose pages read them for labels and adapters.
        away_name = map.containsKey(awayId)?map.get(awayId):awayId;
        home_name = map.containsKey(homeId )?map.get(homeId ):homeId;

        // With three pages, a limit of 3 keeps all of them built, so swiping does not destroy and
        // refetch pages.
        vp.setOffscreenPageLimit(3);
        // setupWithViewPager also follows adapter changes, so the tabs take their titles from the
        // adapter set here and from the adapters each poll sets.
        tabLayout.setupWithViewPager(vp);
        vp.setAdapter(new DialogPagerAdapter(mCtx));
        vp.setCurrentItem(curr_item);

        // The first poll runs synchronously here and sets isPolling, so the onResume that follows
        // does not start a second chain unless this run threw.
        if(dateInRange && !isPolling && vp!=null) {
            Log.d("match------oncreate", "handler run");
            refreshRunnable.run();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Save the current page of the pager
        savedInstanceState.putInt("pageItem", vp.getCurrentItem());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops the pending poll while the activity is not visible; onResume starts it again.
        if(mHandler!=null) {
            isPolling = false;
            Log.d("match------", "handler stop");
            mHandler.removeCallbacks(refreshRunnable);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling of a live game goes on after onStop dropped it (onCreate made the first run).
        if(dateInRange && !isPolling && !game_is_done_from_srver) {
            refreshRunnable.run();
        }
    }

    @Override
    public void onDestroy() {
        // The banner is released before the activity is torn down.
        adView.destroy();
        super.onDestroy();
    }
}
