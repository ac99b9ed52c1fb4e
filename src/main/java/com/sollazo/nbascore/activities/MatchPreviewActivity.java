/*
 * Shows a preview of one scheduled game by reading the game record passed as JSON in the launching
 * Intent. It fills in team names, logos and the local start time, then requests preview statistics
 * by game id to fill team records, two score lines and two player lists. onCreate calls
 * initilization first, because that call sets gameData and strSelectedDay and binds the views
 * every later step uses. The network callback stores both player lists before calling
 * parseAndSetPlayerStats, which reads them. The two player RecyclerViews are wired so that
 * scrolling one scrolls the other.
 */
package com.sollazo.nbascore.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.sollazo.nbascore.ConvertTimesToLocale;
import com.sollazo.nbascore.FetchTeamsList;
import com.sollazo.nbascore.R;
import com.sollazo.nbascore.adapters.OuterAdapter;
import com.sollazo.nbascore.api.RetrofitClient;
import com.sollazo.nbascore.models.GameScoreSchedule;
import com.sollazo.nbascore.models.PreviewMatchDataResponse;
import com.sollazo.nbascore.models.StatsPlayerForPreview;
import com.sollazo.nbascore.models.TeamStatisticResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchPreviewActivity extends AppCompatActivity {
    public Context mCtx;
    public GameScoreSchedule gameData;

    public String TAG = "MatchPreviewActivity";
    public ImageView away_iv;
    public ImageView home_iv;
    public TextView away_name_tv;
    public TextView home_name_tv;
    public TextView home_record_tv;
    public TextView away_record_tv;
    public TextView score_line_home_tv;
    public TextView score_line_away_tv;
    public TextView score_line_title;
    public TextView score_line_home_tv2;
    public TextView score_line_away_tv2;
    public TextView score_line_title2;
    public TextView detail_time_tv;
    public ProgressBar progress;
    public LinearLayout linlay_nonet;
    public String gameId = "";
    public String homeId = "";
    public String awayId = "";
    public String away_name = "";
    public String home_name = "";
    public AdView adView;
    public TabLayout tabLayout;
    public List<List<StatsPlayerForPreview>> listCreated = new ArrayList<>();
    public List<StatsPlayerForPreview> list_of_away_player;
    public List<StatsPlayerForPreview> list_of_home_player;
    public RecyclerView awayRecyclerView;
    public RecyclerView homeRecyclerView;
    /**
     * Team id to display name, from FetchTeamsList in onCreate, used for both the header names and
     * the adapter titles.
     */
    public Map<String,String> map;
    /**
     * Day string from the Intent extras, joined with the game time before conversion to local
     * time.
     */
    public String strSelectedDay = "";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_preview);
        mCtx = MatchPreviewActivity.this;
        // The completion listener is empty, so nothing waits for initialization; the banner
        // request in initilization is issued right after this call.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Must run before the lines below, which read gameData and the views that this call
        // assigns.
        initilization();
        map = new FetchTeamsList().getTeamList();
        gameId = gameData.getGame_id();
        homeId = gameData.getHome_id();
        awayId = gameData.getAway_id();

        // Ids missing from the map are shown as the raw id, so a name view is never given null
        // here.
        away_name_tv.setText(map.containsKey(awayId) ? map.get(awayId) : awayId);
        home_name_tv.setText(map.containsKey(homeId) ? map.get(homeId) : homeId);
        try {
            // Day and time are joined with one space and converted, and the result is split on
            // spaces with element 1 taken as the time; for a result of the form "<day> <time>"
            // that keeps only the time. Any exception (failed conversion, fewer than two parts,
            // null game time) falls back to the unconverted game time.
            String[] localDateTime = new ConvertTimesToLocale().doConvert(strSelectedDay.trim() + " " + gameData.getGame_time().trim()).split(" ");
            detail_time_tv.setText(localDateTime[1]);
        } catch (Exception e) {
            detail_time_tv.setText(gameData.getGame_time());
        }

        int resId;
        String url;
        // Logo lookup first tries a bundled drawable named after the lowercased id. If none exists
        // it builds a remote URL from the lowercased id with all whitespace removed, so an id of
        // "New York" requests "newyork.png". An empty id shows the grey flag.
        if (awayId!=null && !TextUtils.isEmpty(awayId)) {
            resId = mCtx.getResources().getIdentifier(awayId.toLowerCase(), "drawable", mCtx.getPackageName());
            if (resId != 0) {
                Picasso.get()
                        .load(resId)
                        .placeholder(R.drawable.flaggray)
                        .error(R.drawable.flaggray)
                        .into(away_iv);
            } else {
                url = "http://nba-images.example/nba_api/imgs/" + awayId.toLowerCase().replaceAll("\\s+", "") + ".png";
                Picasso.get()
                        .load(url)
                        .error(R.drawable.flaggray)
                        .into(away_iv);
            }
        } else {
            Picasso.get()
                    .load(R.drawable.flaggray)
                    .into(away_iv);
        }
        // Same three-way logo lookup as the away side, for the home team.
        if (homeId!=null && !TextUtils.isEmpty(homeId)) {
            resId = mCtx.getResources().getIdentifier(homeId.toLowerCase(), "drawable", mCtx.getPackageName());
            if (resId != 0) {
                Picasso.get()
                        .load(resId)
                        .placeholder(R.drawable.flaggray)
                        .error(R.drawable.flaggray)
                        .into(home_iv);
            } else {
                url = "http://nba-images.example/nba_api/imgs/" + homeId.toLowerCase().replaceAll("\\s+", "") + ".png";
                Picasso.get()
                        .load(url)
                        .error(R.drawable.flaggray)
                        .into(home_iv);
            }
        } else {
            Picasso.get()
                    .load(R.drawable.flaggray)
                    .into(home_iv);
        }
        // Tapping a logo opens the team screen for that team id with its "stats" section selected.
        home_iv.setOnClickListener(view -> startActivity(new Intent(mCtx, TeamDetailAtivity.class).putExtra("team_id", homeId).putExtra("detail_item", "stats")));

        away_iv.setOnClickListener(view -> startActivity(new Intent(mCtx, TeamDetailAtivity.class).putExtra("team_id", awayId).putExtra("detail_item", "stats")));

        // Unlike the header text above, map.get gives null for ids not in the map; these names are
        // what the player-list adapters receive.
        away_name = map.get(awayId);
        home_name = map.get(homeId);
        // Hidden in onResponse whatever the answer, or in onFailure.
        progress.setVisibility(View.VISIBLE);
        setStatisticsData();
    }

    /**
     * Reads the Intent extras, binds all views, gives both player lists vertical layout managers,
     * requests the banner ad and links the two lists' scrolling.
     */
    private void initilization() {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            strSelectedDay = extras.getString("strSelectedDay").trim();
            String str_gameData = extras.getString("gameData");
            Gson gson = new Gson();
            // gameData is parsed with Gson from the JSON string under "gameData"; it is only set
            // when extras exist.
            gameData = gson.fromJson(str_gameData, GameScoreSchedule.class);
        }
        away_name_tv = findViewById(R.id.act_match_pre_tab_away_name);
        away_iv = findViewById(R.id.act_match_pre_away_iv);
        away_record_tv = findViewById(R.id.act_match_pre_away_record);
        detail_time_tv = findViewById(R.id.act_match_pre_time);

        home_name_tv = findViewById(R.id.act_match_pre_tab_home_name);
        home_iv = findViewById(R.id.act_match_pre_home_iv);
        home_record_tv = findViewById(R.id.act_match_pre_home_record);

        linlay_nonet = findViewById(R.id.act_match_pre_linlay_nonet);
        progress = findViewById(R.id.act_match_pre_progress);

        score_line_home_tv = findViewById(R.id.act_match_pre_score_line_home);
        score_line_away_tv = findViewById(R.id.act_match_pre_score_line_away);
        score_line_title = findViewById(R.id.act_match_pre_score_line_title);
        score_line_home_tv2 = findViewById(R.id.act_match_pre_score_line_home2);
        score_line_away_tv2 = findViewById(R.id.act_match_pre_score_line_away2);
        score_line_title2 = findViewById(R.id.act_match_pre_score_line_title2);

        awayRecyclerView = findViewById(R.id.act_match_pre_lay_away_recyclerview);
        homeRecyclerView = findViewById(R.id.act_match_pre_lay_home_recyclerview);
        LinearLayoutManager awayManager = new LinearLayoutManager(mCtx, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager homeManager = new LinearLayoutManager(mCtx, LinearLayoutManager.VERTICAL, false);

        awayRecyclerView.setLayoutManager(awayManager);
        homeRecyclerView.setLayoutManager(homeManager);

        adView = findViewById(R.id.act_match_pre_ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // An array holds the listeners so each anonymous listener can refer to the other, which a
        // plain local variable could not do before it is assigned.
        RecyclerView.OnScrollListener[] scrollListeners = new RecyclerView.OnScrollListener[2];

        // Keep both player lists scrolled together; each listener is detached while mirroring to avoid feedback loops
        scrollListeners[0] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dX, int dY) {
                super.onScrolled(recyclerView, dX, dY);
                homeRecyclerView.removeOnScrollListener(scrollListeners[1]);
                // The same pixel deltas are applied to the home list, so a drag on the away list
                // moves both lists together.
                homeRecyclerView.scrollBy(dX, dY);
                homeRecyclerView.addOnScrollListener(scrollListeners[1]);
            }
        };
        scrollListeners[1] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dX, int dY) {
                super.onScrolled(recyclerView, dX, dY);
                awayRecyclerView.removeOnScrollListener(scrollListeners[0]);
                // Mirror of the away listener: home scrolling drives the away list while the away
                // listener is detached.
                awayRecyclerView.scrollBy(dX, dY);
                awayRecyclerView.addOnScrollListener(scrollListeners[0]);
            }
        };

        awayRecyclerView.addOnScrollListener(scrollListeners[0]);
        homeRecyclerView.addOnScrollListener(scrollListeners[1]);
    }

    /**
     * Needs list_of_away_player to be set first; it is assigned in onResponse just before this
     * call.
     */
    private void parseAndSetPlayerStats() {
        // Adapters for both sides are created only when the away list has entries, so an empty
        // away list leaves both RecyclerViews without adapters.
        if (list_of_away_player.size() > 0) {
            OuterAdapter awayAdapter = new OuterAdapter(away_name, list_of_away_player);
            OuterAdapter homeAdapter = new OuterAdapter(home_name, list_of_home_player);
            awayRecyclerView.setAdapter(awayAdapter);
            awayAdapter.notifyDataSetChanged();
            homeRecyclerView.setAdapter(homeAdapter);
            homeAdapter.notifyDataSetChanged();
        }
        // Hides the spinner whether or not any adapter was set.
        progress.setVisibility(View.GONE);
    }


    private void setPreviewArticleData(TextView artical_tv) {
        // Clears the given text view.
        artical_tv.setText("");
    }

    private void setPreviewTrendsData(TextView trends_tv, RecyclerView trndManger) {
        // Sets the fixed text "trends" on the given view.
        trends_tv.setText("trends");
    }

    /**
     * Requests the preview data for gameId asynchronously; the Retrofit callbacks below run on the
     * Android main thread, so they can update views directly.
     */
    private void setStatisticsData() {
        RetrofitClient.getInstance().getApi().get_data_preview_of_match(gameId).enqueue(new Callback<PreviewMatchDataResponse>() {

            @Override
            public void onResponse(Call<PreviewMatchDataResponse> call, Response<PreviewMatchDataResponse> response) {
                // A non-2xx status or an empty body changes no view but the progress bar.
                if (response.isSuccessful()) {
                    PreviewMatchDataResponse previewMatchDataResponse = response.body();
                    if (previewMatchDataResponse != null) {
                        TeamStatisticResponse home_data = previewMatchDataResponse.getHome_statistic();
                        TeamStatisticResponse away_data = previewMatchDataResponse.getAway_statistic();
                        home_record_tv.setText(home_data.getDescription());
                        away_record_tv.setText(away_data.getDescription());
                        score_line_home_tv.setText(home_data.getValue1());
                        // Both score-line titles come from the home statistics; the away
                        // statistics supply only the values.
                        score_line_title.setText(home_data.getTitle1());
                        score_line_away_tv.setText(away_data.getValue1());
                        score_line_home_tv2.setText(home_data.getValue2());
                        score_line_title2.setText(home_data.getTitle2());
                        score_line_away_tv2.setText(away_data.getValue2());
                        // Both lists are stored in fields before parseAndSetPlayerStats, which
                        // reads them from those fields.
                        list_of_away_player = previewMatchDataResponse.getList_of_away_player();
                        list_of_home_player = previewMatchDataResponse.getList_of_home_player();
                        parseAndSetPlayerStats();
                    }
                }
                // Runs on every response path, including after parseAndSetPlayerStats has already
                // hidden the spinner.
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<PreviewMatchDataResponse> call, Throwable t) {
                // A network or parsing failure leaves all preview views unchanged.
                progress.setVisibility(View.GONE);
            }

        });
    }

    @Override
    public void onDestroy() {
        // Releases the banner ad before the activity itself is torn down.
        adView.destroy();
        super.onDestroy();
    }
}
