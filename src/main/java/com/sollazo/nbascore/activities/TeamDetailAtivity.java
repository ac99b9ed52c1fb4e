/*
 * Shows one team's detail screen: a header with the team's display name, logo and two ranking
 * lines, plus a four-page pager listing the team's schedule, player stats grouped by position,
 * injuries and roster. onCreate reads the team id and an optional starting page from the intent
 * extras, binds the views, hooks the collapsing app bar to the fade handlers and installs
 * DialogPagerAdapter. Each page is built in instantiateItem, which picks a loader by position. The
 * schedule and roster loaders show cached ObjectBox rows first, and every list loader then, when
 * online, replaces the list with a Retrofit reply. The name map from FetchTeamsList, keyed by team
 * id, feeds the header and the schedule, stats and player views.
 */
package com.sollazo.nbascore.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.sollazo.nbascore.App;
import com.sollazo.nbascore.FetchTeamsList;
import com.sollazo.nbascore.ObjectBox;
import com.sollazo.nbascore.R;
import com.sollazo.nbascore.adapters.InjuryAdapter;
import com.sollazo.nbascore.adapters.OuterAdapter;
import com.sollazo.nbascore.adapters.PlayerAdapter;
import com.sollazo.nbascore.adapters.ScheduleAdapter;
import com.sollazo.nbascore.api.RetrofitClient;
import com.sollazo.nbascore.fragments.GameScoreFragment;
import com.sollazo.nbascore.fragments.PlayerFragment;
import com.sollazo.nbascore.models.InjuryPlayer;
import com.sollazo.nbascore.models.InjuryResponse;
import com.sollazo.nbascore.models.NbaPlayer;
import com.sollazo.nbascore.models.NbaPlayer_;
import com.sollazo.nbascore.models.PlayersResponse;
import com.sollazo.nbascore.models.Schedule;
import com.sollazo.nbascore.models.Schedule_;
import com.sollazo.nbascore.models.SchedulesResponse;
import com.sollazo.nbascore.models.StatsListInMainPosition;
import com.sollazo.nbascore.models.StatsPlayer;
import com.sollazo.nbascore.models.StatsPlayerResponse;
import com.sollazo.nbascore.models.TeamStatisticResponse;

import io.objectbox.Box;
import io.objectbox.exception.UniqueViolationException;
import io.objectbox.query.Query;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as the app bar's offset listener, so scrolling the header drives the two fade handlers
 * at the end of the class.
 */
public class TeamDetailAtivity extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener {

    public TabLayout tabLayout;
    /**
     * Collapse fraction at or above which the small toolbar title and back icon fade in; with a
     * 400px scroll range that is 360px of scroll.
     */
    public static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9f;
    /**
     * Collapse fraction at or above which the large title container fades out, so it is gone well
     * before the toolbar title appears.
     */
    public static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.3f;
    /**
     * Length in milliseconds of every scroll-driven fade.
     */
    public static final int ALPHA_ANIMATIONS_DURATION = 200;
    /**
     * Starts false to match the zero-length fade-out in onCreate, and lets the handler start a
     * fade only when the state actually flips.
     */
    public boolean mIsTheTitleVisible = false;
    /**
     * Same role for the large title container, which starts visible.
     */
    public boolean mIsTheTitleContainerVisible = true;
    public ViewPagerAdapter vp_adapter;
    public static final String TAG = "TeamDetailAtivity";

    public ViewPager vp;
    public ImageView back_iv;
    public ImageView team_logo_iv;
    public TextView teamNameTextView;
    public TextView descripton_tv;
    public TextView rank_tv1;
    public TextView rank_tv2;
    public LinearLayout linlay_nonet;
    public ProgressBar progress;
    public AppBarLayout appbar;
    public Toolbar mToolbar;
    public TextView act_team_detail_wtitle;
    public LinearLayout mTitleContainer;
    public AdView adView;
    public Context mCtx;


    /**
     * Team id to display name lookup, filled in onCreate before any page is built and handed to
     * the list adapters and player dialogs.
     */
    public Map<String, String> map;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_detail);
        mCtx=this;

        //ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // Must run first, because it fills every view field used below, including appbar.
        initilization();
        appbar.addOnOffsetChangedListener(this);

        // Zero-length fades with fill-after hide the toolbar title and back icon at once without
        // touching their visibility flags; they fade in only once the bar is nearly collapsed.
        startAlphaAnimation(act_team_detail_wtitle, 0, View.INVISIBLE);
        startAlphaAnimation(back_iv, 0, View.INVISIBLE);
        FetchTeamsList fetchTeamsList =new FetchTeamsList();
        map=fetchTeamsList.getTeamList();


        // A missing key yields an empty id, which later selects the gray logo.
        final String team_id = getIntent().getExtras().getString("team_id","");
        String detail_item = getIntent().getExtras().getString("detail_item","");

       // Ids the map does not know are shown as they are.
       if (map.containsKey(team_id)){
            teamNameTextView.setText(map.get(team_id));
            act_team_detail_wtitle.setText(map.get(team_id));
        }else {
            teamNameTextView.setText(team_id);
            act_team_detail_wtitle.setText(team_id);

        }


        RequestCreator search;
        if (team_id!=null && !TextUtils.isEmpty(team_id)){

            //to check if we have the logo in drawable
            int logo_id = mCtx.getResources().getIdentifier(team_id.toLowerCase(), "drawable", mCtx.getPackageName());
            if (logo_id!=0 ){
                search=Picasso.get().load(logo_id).placeholder(R.drawable.flaggray);
            }else {
                // The remote file name is the lowercased id with all whitespace removed, so "Ab
                // Cd" becomes "abcd.png".
                String uri = "http://images.example/nba_api/imgs/"+team_id.toLowerCase().replaceAll("\\s+", "")+".png";
                search=Picasso.get().load(uri);
            }
            // Both the local and remote paths fall back to the gray flag if loading fails.
            search=search.error(R.drawable.flaggray);
        }else {
            search=Picasso.get().load(R.drawable.flaggray);
        }
        search.into(team_logo_iv);

        back_iv.setOnClickListener(v1 -> finish());



        DialogPagerAdapter pagerAdapter=new DialogPagerAdapter(mCtx,team_id);
        // Keeps one page on each side alive; pages farther away are destroyed and their data is
        // loaded again when revisited, since instantiateItem starts a fresh load each time.
        vp.setOffscreenPageLimit(1);
        // Linked before the adapter is set; the tab layout picks up the adapter change and takes
        // its tab labels from getPageTitle.
        tabLayout.setupWithViewPager(vp);
        vp.setAdapter(pagerAdapter);
        // This runs only after the adapter is set, because setCurrentItem needs the adapter to
        // move to the requested page.
        if (detail_item!=null && !detail_item.equals("")){
            manageSelectedTab(detail_item);
        }
        // Fills the header's description and ranking lines, separately from the pages.
        setStatisticsData(team_id);

    }

    // maps the requested detail item to its page in DialogPagerAdapter
    private void manageSelectedTab(String detail_item) {

        // An intermediate code, not a page index; the second switch turns it into the
        // DialogPagerAdapter position. For example, "players" gives 2, which selects page 3
        // (Players), and an unknown string keeps -1 and leaves the first page selected.
        int which_tab = -1;
        switch (detail_item) {
            case "schedule":
                which_tab =1;
                break;
            case "stats":
                which_tab =0;
                break;
            case "players":
                which_tab =2;
                break;
            case "injury":
                which_tab =3;
                break;
            default:

                break;
        }
        switch (which_tab) {
            case 1:
                Log.d(TAG, "manageSelectedTab: schedule");

                vp.setCurrentItem(0,true);
                break;
            case 0:
                Log.d(TAG, "manageSelectedTab: stats");

                vp.setCurrentItem(1,true);
                break;
            case 2:
                Log.d(TAG, "manageSelectedTab: players");

                vp.setCurrentItem(3,true);

                break;
            case 3:
                Log.d(TAG, "manageSelectedTab: injury");

                vp.setCurrentItem(2,true);
                break;

            default:

                break;
        }
    }

    /**
     * Groups the stats by position, keeping positions in first-seen order: positions G, F, G, C
     * give groups G (2 players), F (1) and C (1). Each position costs one full pass over the list,
     * and players keep their original order inside a group.
     */
    private void parseAndSetStatsRecycler(List<StatsPlayer> list_of_stats, String team_id,
                                          RecyclerView rv_stats){
        List<StatsListInMainPosition> stats_list_main=new ArrayList<>();
        ArrayList<String> positions = new ArrayList<>();
        for (int i = 0; i<list_of_stats.size(); i++) {
            StatsPlayer player = list_of_stats.get(i);
            String player_position = player.getPosition();
            if (!positions.contains(player_position)) {
                positions.add(player_position);
            }

        }
        for (int i = 0; i<positions.size(); i++){
            String current_pos=positions.get(i);
            ArrayList<StatsPlayer> list_of_stats_with_main_pos=new ArrayList<>();
            for (int j = 0; j<list_of_stats.size(); j++){
                StatsPlayer player=list_of_stats.get(j);
                if (player.getPosition().equals(current_pos)){
                    list_of_stats_with_main_pos.add(player);
                }
            }
            StatsListInMainPosition obj_main =new StatsListInMainPosition(list_of_stats_with_main_pos,current_pos);
            stats_list_main.add(obj_main);
        }


        // A new adapter replaces whatever the page showed before.
        OuterAdapter adapter =new OuterAdapter(stats_list_main,map,team_id,true);
        rv_stats.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Called by both the cached and the server paths of setScheduleData, so each call swaps in a
     * new adapter.
     */
    private void parseAndSetScheduleRecycler(List<Schedule> list_of_schedules, String team_id, RecyclerView rv_schedule) {
        ScheduleAdapter adapter =new ScheduleAdapter(list_of_schedules,map,team_id);
        rv_schedule.setAdapter(adapter);
        adapter.notifyDataSetChanged();


    }

    /**
     * Only a successful reply with a body updates the header; a failure leaves the layout's
     * initial text in place.
     */
    private void setStatisticsData(String team_id) {
        RetrofitClient.getInstance().getApi().getStatisticOfTeam(team_id).enqueue(new Callback<TeamStatisticResponse>() {
            @Override
            public void onResponse(Call<TeamStatisticResponse> call, Response<TeamStatisticResponse> response) {
                if (response.isSuccessful()) {
                    TeamStatisticResponse dataResponse = response.body();
                    if (dataResponse != null) {
                        descripton_tv.setText(dataResponse.getDescription());
                        // For example, title "Rank" with value 3 gives "Rank : 3 " here, and the
                        // second line gets a leading space instead.
                        rank_tv1.setText(dataResponse.getTitle1()+" : "+dataResponse.getValue1()+" ");
                        rank_tv2.setText(" "+dataResponse.getTitle2()+" : "+dataResponse.getValue2());
                    }
                }
            }

            @Override
            public void onFailure(Call<TeamStatisticResponse> call, Throwable t) {

            }
        });
    }

    private void setStatisticsDataLast(String team_id, RecyclerView recyclerView, LinearLayout linlay_nonet) {


    }

    /**
     * Shows cached games first, then, when online, replaces them with the server list and
     * refreshes this team's cached rows.
     */
    private void setScheduleData(String team_id, RecyclerView recyclerView) {

        Log.d(TAG, "setPlayersData: "+team_id);

        Box<Schedule> schedule_box=ObjectBox.get().boxFor(Schedule.class);
        //if we have data look into objectBOx list
        Query<Schedule> team_schedules = schedule_box.query()
                .contains(Schedule_.home_id,team_id)
                .or().contains(Schedule_.away_id,team_id)
                .order(Schedule_.game_date_day)
                .build();
        // contains is a substring match, so a game counts when its home or away id contains the
        // team id; results are sorted by game day. The query object is kept so the response
        // callback can run it again to find the rows to delete.
        List<Schedule> list_of_schedules = team_schedules.find();
        // With an empty cache the page stays blank until the server answers.
        if (list_of_schedules.size()>0){
            parseAndSetScheduleRecycler(list_of_schedules,team_id,recyclerView);
            Log.d(TAG, "setScheduleData: from box");

        }

        // Offline, only the cached list, if any, is shown.
        if (App.isOnline()){

            RetrofitClient.getInstance().getApi().getScheduleListForATeam(team_id.trim()).enqueue(new Callback<SchedulesResponse>() {
                @Override
                public void onResponse(Call<SchedulesResponse> call, Response<SchedulesResponse> response) {
                    if (response.body() != null) {

                        //fill data in adapter
                        List<Schedule> list_of_schedules=response.body().getScheduleList();
                        Log.d(TAG, "setScheduleData: from server");

                        parseAndSetScheduleRecycler(list_of_schedules,team_id,recyclerView);

                        try {
                            // Only this team's cached rows are replaced by the server reply; other
                            // teams' rows stay.
                            schedule_box.remove(team_schedules.find());
                            // A unique-constraint clash during the write is swallowed; the list
                            // already shown from the reply stays on screen.
                            schedule_box.put(list_of_schedules);
                        } catch (UniqueViolationException e) {
                        }

                    }
                }

                @Override
                public void onFailure(Call<SchedulesResponse> call, Throwable t) {
                }
            });

        }


    }

    private void setScheduleDataLast(String team_id, RecyclerView recyclerView) {
        Log.d(TAG, "setPlayersData: "+team_id);

        Box<Schedule> schedule_box=ObjectBox.get().boxFor(Schedule.class);
        //if we have data look into objectBOx list
        List<Schedule> list_of_schedules = schedule_box.query()
                .contains(Schedule_.home_id,team_id)
                .or().contains(Schedule_.away_id,team_id)
                .order(Schedule_.game_date_day)
                .build().find();
        if (list_of_schedules.size()>0){
            Log.d(TAG, "setScheduleData: size objectbox list:"+list_of_schedules.size());
            ScheduleAdapter adapter =new ScheduleAdapter(list_of_schedules,map,team_id);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        if (App.isOnline()){
            RetrofitClient.getInstance().getApi().getScheduleListForATeam(team_id.trim()).enqueue(new Callback<SchedulesResponse>() {
                @Override
                public void onResponse(Call<SchedulesResponse> call, Response<SchedulesResponse> response) {
                    if (response.body() != null) {
                        List<Schedule> list_of_schedules=response.body().getScheduleList();
                        ScheduleAdapter adapter =new ScheduleAdapter(list_of_schedules,map,team_id);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        try {
                            schedule_box.removeAll();
                            schedule_box.put(list_of_schedules);
                        } catch (UniqueViolationException e) {
                        }
                    }
                }

                @Override
                public void onFailure(Call<SchedulesResponse> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Runs only when online, with no cache, so the injuries page stays empty offline. Tapping an
     * injury row does nothing.
     */
    private void setInjuriesData(String team_id, RecyclerView recyclerView) {
        if (App.isOnline()){
            RetrofitClient.getInstance().getApi().getInjuryPlayerListOfTeam(team_id.trim()).enqueue(new Callback<InjuryResponse>() {
                @Override
                public void onResponse(Call<InjuryResponse> call, Response<InjuryResponse> response) {

                    if (response.body() != null) {
                        List<InjuryPlayer> list_of_injuries=response.body().getList_of_injuries();

                        InjuryAdapter adapter =new InjuryAdapter(list_of_injuries, new InjuryAdapter.InjuryPlayerItemClickListener() {
                            @Override
                            public void onInjuryPlayerItemClickListener(InjuryPlayer injuryPlayer) {

                            }
                        });
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                    }

                }

                @Override
                public void onFailure(Call<InjuryResponse> call, Throwable t) {

                }
            });
        }

    }

    /**
     * Cached players are shown only when more than 40 match; with 40 or fewer the page waits for
     * the server. The server list is not written back to the cache here.
     */
    private void setPlayersData(String team_id, RecyclerView recyclerView) {
        Log.d(TAG, "setPlayersData: "+team_id);
        List<NbaPlayer> list_of_players= ObjectBox.get()
                .boxFor(NbaPlayer.class)
                .query()
                .contains(NbaPlayer_.team_id,team_id)
                .build()
                .find();
        if (list_of_players.size()>40){
            // Tapping a player opens a PlayerFragment dialog that gets the shared name map.
            PlayerAdapter adapter =new PlayerAdapter(list_of_players,
                    player -> new PlayerFragment().startDialog(
                            player,
                            mCtx, map));
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        if (App.isOnline()){
            // When online, the reply replaces the cached list if one was shown.
            RetrofitClient.getInstance().getApi().getPlayerListOfTeam(team_id.trim()).enqueue(new Callback<PlayersResponse>() {
                @Override
                public void onResponse(Call<PlayersResponse> call, Response<PlayersResponse> response) {

                    if (response.body() != null) {
                        List<NbaPlayer> list_of_players=response.body().getPlayerList();


                        PlayerAdapter adapter =new PlayerAdapter(list_of_players,
                                player -> new PlayerFragment().startDialog(
                                        player,
                                        mCtx,
                                        map));
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                    }

                }

                @Override
                public void onFailure(Call<PlayersResponse> call, Throwable t) {

                }
            });
        }

    }

    /**
     * Runs only when online, with no cache, so the stats page stays empty offline; otherwise the
     * reply is grouped by position in parseAndSetStatsRecycler.
     */
    private void setStatsData(String team_id, RecyclerView recyclerView) {


        if (App.isOnline()){
            RetrofitClient.getInstance().getApi().getStatsPlayerListOfTeam(team_id.trim()).enqueue(new Callback<StatsPlayerResponse>() {
                @Override
                public void onResponse(Call<StatsPlayerResponse> call, Response<StatsPlayerResponse> response) {

                    if (response.body() != null) {
                        List<StatsPlayer> list_of_stats=response.body().getList_of_stats();
                        try{
                            parseAndSetStatsRecycler(list_of_stats, team_id, recyclerView);
                        } catch (UniqueViolationException e) {
                        }


                    }

                }

                @Override
                public void onFailure(Call<StatsPlayerResponse> call, Throwable t) {

                }
            });
        }


    }

    private void setupViewPager(ViewPager vp) {
        vp_adapter =new ViewPagerAdapter(getSupportFragmentManager());
        vp_adapter.addFragment(new PlayerFragment(),"player");
        vp_adapter.addFragment(new PlayerFragment(),"injuries");
        vp_adapter.addFragment(new PlayerFragment(),"stats");
        vp_adapter.addFragment(new GameScoreFragment(),"schedule");
        vp_adapter.addFragment(new GameScoreFragment(),"statistic");
        vp.setAdapter(vp_adapter);


    }

    /**
     * Releases the banner before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();

    }

    /**
     * Binds every view field and sends the banner ad request; onCreate relies on appbar, the title
     * views and back_iv being set here.
     */
    private void initilization() {
        back_iv=findViewById(R.id.act_team_detail_back_iv);
        team_logo_iv=findViewById(R.id.act_team_detail_logo_iv);
        teamNameTextView=findViewById(R.id.act_team_detail_team_name);
        descripton_tv=findViewById(R.id.act_team_detail_descripton_tv);
        rank_tv1=findViewById(R.id.act_team_detail_rank_tv1);
        rank_tv2=findViewById(R.id.act_team_detail_rank_tv2);
        tabLayout =findViewById(R.id.act_team_detail_tablay);
        linlay_nonet=findViewById(R.id.act_team_detail_linlay_nonet);
        vp=findViewById(R.id.act_team_detail_vp);
        progress=findViewById(R.id.act_team_detail_progress);
        appbar=findViewById(R.id.act_team_detail_appbar);
        mToolbar=findViewById(R.id.act_team_detail_toolbar);
        act_team_detail_wtitle=findViewById(R.id.act_team_detail_wtitle);
        mTitleContainer=findViewById(R.id.linearlayouttitle);
        adView=findViewById(R.id.act_team_detail_ad);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }


    /**
     * Fragment pager whose pages and titles come only from addFragment; the two lists grow
     * together, so the title count returned by getCount matches the fragment count.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> mFragmentList = new ArrayList<>();
        public final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }



        @Override
        public int getCount() {
            return mFragmentTitleList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }


        /**
         * POSITION_NONE makes every page count as changed when the data set changes, so all pages
         * are rebuilt.
         */
        @Override public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }


    }

    /**
     * Builds plain views, not fragments: each page is a RecyclerView whose loader is chosen by
     * position. The title list sets both the page count (four) and the tab labels. Its order must
     * match the switch in instantiateItem and the page numbers used in manageSelectedTab.
     */
    public class DialogPagerAdapter extends PagerAdapter {

        public Context mContext;
        public String team_id ="";
        public final List<String> mFragmentTitleList = new ArrayList<>();


        public DialogPagerAdapter(Context context, String t_id) {
            mContext = context;
            team_id = t_id;
            mFragmentTitleList.add("Schedule");
            mFragmentTitleList.add("Stats");
            mFragmentTitleList.add("Injuries");
            mFragmentTitleList.add("Players");
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            ViewGroup layout;

            layout = (ViewGroup) inflater.inflate(R.layout.a_recyclerview_for_vp_layout, collection, false);

            RecyclerView recyclerView=layout.findViewById(R.id.act_detail_lay_recyclerview);
            LinearLayoutManager linearLayoutManager =new LinearLayoutManager(mContext,
                    LinearLayoutManager.VERTICAL,false);
            recyclerView.setLayoutManager(linearLayoutManager);

            // Positions follow the title order: 0 Schedule, 1 Stats, 2 Injuries, 3 Players.
            // Network loads finish later, so the page may be added empty and filled when the reply
            // arrives.
            switch (position) {
                case 0:
                    Log.d(TAG, "instantiateItem: schedule");
                    setScheduleData(team_id,recyclerView);
                    break;
                case 1:
                    Log.d(TAG, "instantiateItem: stats");
                    setStatsData(team_id,recyclerView);
                    break;
                case 2:
                    Log.d(TAG, "instantiateItem: injury");
                    setInjuriesData(team_id,recyclerView);
                    break;
                case 3:
                    Log.d(TAG, "instantiateItem: player");
                    setPlayersData(team_id,recyclerView);
                    break;
                }

            // The inflated view itself is the page key, which is why isViewFromObject compares by
            // identity and destroyItem can cast the key back to a View.
            collection.addView(layout);
            return layout;
        }





        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mFragmentTitleList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes a data-set change rebuild every page, which also reloads its data.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }


    /**
     * Fades between full and zero alpha. Fill-after keeps the end alpha after the animation stops,
     * while the view's visibility flag stays as it was; a zero duration jumps straight to the end
     * state, as onCreate uses it.
     */
    public static void startAlphaAnimation (View v, long duration, int visibility) {
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(duration);

        alphaAnimation.setFillAfter(true);

        v.startAnimation(alphaAnimation);

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int maxScroll = appBarLayout.getTotalScrollRange();
        // Runs from 0 when expanded to 1 when fully collapsed. With a 400px range, an offset of
        // -360 gives 0.9, which shows the toolbar title, and -120 gives 0.3, which already hides
        // the large title. A zero range with zero offset gives NaN, which fails both threshold
        // checks, so each handler takes its below-threshold branch.
        float percentage = (float) Math.abs(offset) / (float) maxScroll;

        handleAlphaOnTitle(percentage);
        handleToolbarTitleVisibility(percentage);
    }

    private void handleToolbarTitleVisibility(float percentage) {
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {

            // The flag keeps a new fade from starting on every offset callback; a fade starts only
            // when the threshold is crossed.
            if(!mIsTheTitleVisible) {
                startAlphaAnimation(act_team_detail_wtitle, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                startAlphaAnimation(back_iv, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleVisible = true;
            }

        } else {

            if (mIsTheTitleVisible) {
                startAlphaAnimation(act_team_detail_wtitle, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                startAlphaAnimation(back_iv, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleVisible = false;
            }
        }
    }

    private void handleAlphaOnTitle(float percentage) {
        // Hides the large title container from 30% collapse onward and brings it back below that,
        // again only when the flag shows a change.
        if (percentage >= PERCENTAGE_TO_HIDE_TITLE_DETAILS) {
            if(mIsTheTitleContainerVisible) {
                startAlphaAnimation(mTitleContainer, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleContainerVisible = false;
            }

        } else {

            if (!mIsTheTitleContainerVisible) {
                startAlphaAnimation(mTitleContainer, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleContainerVisible = true;
            }
        }
    }



}
