/*
 * Shows basketball standings for one league, split into a Western or Eastern main group, with
 * league tabs placed in the host activity's own views. On each resume it asks the API for the
 * league names and the standings. Each response saves its data to ObjectBox and redraws the list
 * through clickTabs. The list shown depends on two shared fields: selectedLeague, which filters
 * standings by league id, and tabSelected, which remembers the main-group tab. Because both
 * network calls finish in any order, each redraw uses whatever standings and league are current at
 * that moment.
 */
package com.sollazo.nbascore.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollazo.nbascore.FetchTeamsList;
import com.sollazo.nbascore.ObjectBox;
import com.sollazo.nbascore.R;
import com.sollazo.nbascore.adapters.StandingOuterAdapter;
import com.sollazo.nbascore.adapters.TeamsOuterAdapter;
import com.sollazo.nbascore.adapters.TextAdapter;
import com.sollazo.nbascore.api.RetrofitClient;
import com.sollazo.nbascore.models.GroupStandings;
import com.sollazo.nbascore.models.LeaguesNameEntity;
import com.sollazo.nbascore.models.LeaguesResponse;
import com.sollazo.nbascore.models.Standing;
import com.sollazo.nbascore.models.StandingsResponse;

import io.objectbox.Box;
import io.objectbox.exception.UniqueViolationException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The standing list is rebuilt from scratch on every tab or league click; no adapter is reused
 * between redraws.
 */
public class StandingFragment extends Fragment {

    public String mParam1;
    public String mParam2;

    public RecyclerView standingRec;
    public TeamsOuterAdapter adapter;

    public Box<Standing> standingBox;

    /**
     * Holds the last standings response and stays null until the first one arrives. The list
     * builders return an empty list while it is null.
     */
    public List<Standing> standingList;
    /**
     * Starts empty and is replaced by the list in the leagues response. The league tabs are built
     * from it.
     */
    public List<String> leagueNames=new ArrayList<>();

    public LinearLayout mainGroupLay;
    public ImageView mainGroupTabEastern;
    public ImageView mainGroupTabWestern;

    //list of teams
    public Map<String,String> teamNames;

    //league tabs
    public RecyclerView leaguesRec;
    /**
     * Vertical manager for standingRec; the horizontal league row gets its own manager in
     * setLeagueSelectableRecycler.
     */
    public LinearLayoutManager linearLayoutManager;
    /**
     * Standings are kept only when getLeague_id() equals this value, so while it is still "" the
     * filtered lists hold only entries whose league id is empty.
     */
    public String selectedLeague="";
    /**
     * 0 means Western and 1 means Eastern, matching the indices the two tab listeners pass to
     * clickTabs.
     */
    public int tabSelected=0;

    public String TAG="Standing";

    /**
     * Attaches an empty Bundle, so getArguments() returns a bundle with no keys.
     */
    public static StandingFragment newInstance() {
        StandingFragment fragment = new StandingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_standing, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All the fragment's own views are looked up here, so every method that touches them must
        // run after onViewCreated. onResume, which starts the network calls, meets that order.
        mainGroupLay=view.findViewById(R.id.frag_standing_maingroup_lay);
        mainGroupTabEastern=view.findViewById(R.id.frag_standing_mainGroupTabEastern);
        mainGroupTabWestern=view.findViewById(R.id.frag_standing_mainGroupTabWestern);
        standingRec= view.findViewById(R.id.frag_standing_rec_teams);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        standingRec.setLayoutManager(linearLayoutManager);

        // The box is fetched before any response handler can call put on it.
        standingBox = ObjectBox.get().boxFor(Standing.class);

        FetchTeamsList fetchTeamsList=new FetchTeamsList();
        teamNames= fetchTeamsList.getTeamList();
        Log.d(TAG, "onViewCreated: map size:" + teamNames.size());

        // These views belong to the activity layout, not to this fragment, so they are found
        // through getActivity(). The app bar icon and title are hidden and the league tab row is
        // shown in their place.
        AppCompatImageView iv_appbar=getActivity().findViewById(R.id.iv_icondrawer);
        TextView tv_appbar=getActivity().findViewById(R.id.main_actvt_title_appbar);
        leaguesRec=getActivity().findViewById(R.id.main_actvt_standing_leagues_rec);
        iv_appbar.setVisibility(View.GONE);
        tv_appbar.setVisibility(View.GONE);
        leaguesRec.setVisibility(View.VISIBLE);

        // The Western tab maps to index 0 and the Eastern tab to index 1.
        mainGroupTabWestern.setOnClickListener(view1 -> clickTabs(0));
        mainGroupTabEastern.setOnClickListener(view1 -> clickTabs(1));

    }

    /**
     * Redraws the standings for main-group index i. It updates the tab highlight, picks a grouping
     * by league, stores i in tabSelected and sets a new adapter. If selectedLeague is exactly
     * "conference", each main group becomes a single untitled group. Any other league is split
     * into named divisions.
     */
    private void clickTabs(int i) {
        setupTabs(i);
        StandingOuterAdapter adapter;

        if(selectedLeague.equals("conference")) {
            List<GroupStandings> bigList = new ArrayList<>();
            // An index other than 0 or 1 keeps the empty list and leaves tabSelected unchanged.
            if (i == 0) {
                bigList = FectListForAdapter("Western");
                tabSelected=0;
            } else if (i == 1) {
                bigList = FectListForAdapter("Eastern");
                tabSelected=1;
            }

            adapter = new StandingOuterAdapter(bigList, teamNames);

        }else{
            List<GroupStandings> bigList = new ArrayList<>();
            if (i == 0) {
                bigList = FectListForGroupAdapter("Western");
                tabSelected=0;
            } else if (i == 1) {
                bigList = FectListForGroupAdapter("Eastern");
                tabSelected=1;
            }

             adapter=new StandingOuterAdapter(bigList,teamNames);
        }

        standingRec.setAdapter(adapter);


    }

    /**
     * Index 0 gives the Western tab the bottom_bind_dark drawable and resets Eastern to the
     * primary color. Any other index does the reverse. Nothing changes when the fragment has no
     * context.
     */
    private void setupTabs(int i) {
        if (i == 0) {
            if (getContext() != null) {
                mainGroupTabWestern.setBackground(getContext().getResources().getDrawable(R.drawable.bottom_bind_dark));
                mainGroupTabEastern.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
            }
        } else {
            if (getContext() != null) {
                mainGroupTabWestern.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
                mainGroupTabEastern.setBackground(getContext().getResources().getDrawable(R.drawable.bottom_bind_dark));
            }
        }
    }

    /**
     * Collects every standing in selectedLeague whose main group id equals the trimmed mainGroup,
     * and wraps them in one GroupStandings with an empty title. For example, "Western " is trimmed
     * to "Western" and gives a list holding one group. Any name other than Eastern or Western
     * gives an empty list.
     */
    private List<GroupStandings> FectListForAdapter(String mainGroup) {
        List<GroupStandings> bigList = new ArrayList<>();
        if (standingList != null) {
            if (mainGroup.trim().equals("Eastern")) {

                List<Standing> group=new ArrayList<>();

                for (int i = 0; i < standingList.size(); i++) {
                    Standing current = standingList.get(i);
                    if (current.getMain_group_id().equals(mainGroup.trim()) && current.getLeague_id().equals(selectedLeague)) {
                        group.add(current);
                    }
                }
                bigList.add(new GroupStandings(group, ""));

            } else if (mainGroup.trim().equals("Western")) {

                List<Standing> group=new ArrayList<>();

                for (int i = 0; i < standingList.size(); i++) {
                    Standing current = standingList.get(i);
                    if (current.getMain_group_id().equals(mainGroup.trim()) && current.getLeague_id().equals(selectedLeague)) {
                        group.add(current);
                    }
                }
                bigList.add(new GroupStandings(group, ""));

            }
        }
        return bigList;
    }

    /**
     * Splits the standings of one main group into East, West, North and South by group name.
     * Entries with any other group name are dropped. When the list is non-empty the result always
     * holds those four groups in that order, even if some are empty. A null or empty list gives an
     * empty result.
     */
    private List<GroupStandings> lastFectListForAdapter(String mainGroup) {
        List<GroupStandings> bigList = new ArrayList<>();
        if ((standingList != null) && (standingList.size() > 0)) {

            List<Standing> groupEast=new ArrayList<>();
            List<Standing> groupWest=new ArrayList<>();
            List<Standing> groupNorth=new ArrayList<>();
            List<Standing> groupSouth=new ArrayList<>();

            for (int i = 0; i < standingList.size(); i++) {
                Standing current = standingList.get(i);
                if (current.getMain_group_id().equals(mainGroup.trim()) && current.getLeague_id().equals(selectedLeague)) {
                    String gro = current.getGroup_teams();
                    switch (gro) {
                        case "East":
                            groupEast.add(current);
                            break;
                        case "West":
                            groupWest.add(current);
                            break;
                        case "North":
                            groupNorth.add(current);
                            break;
                        case "South":
                            groupSouth.add(current);
                            break;
                    }
                }
            }
            bigList.add(new GroupStandings(groupEast, "East"));
            bigList.add(new GroupStandings(groupWest, "West"));
            bigList.add(new GroupStandings(groupNorth, "North"));
            bigList.add(new GroupStandings(groupSouth, "South"));
        }

        return bigList;
    }

    /**
     * Splits one main group into its named divisions, in a fixed order. Eastern gives Atlantic,
     * Southeast, Central, and Western gives Northwest, Pacific, Southwest. Each division is
     * included even when it is empty.
     */
    private List<GroupStandings> FectListForGroupAdapter(String mainGroup) {
        List<GroupStandings> bigList = new ArrayList<>();
        if (standingList != null) {
            if (mainGroup.trim().equals("Eastern")) {
                ArrayList<Standing> atlantic=new ArrayList<>();
                ArrayList<Standing> southeast=new ArrayList<>();
                ArrayList<Standing> central=new ArrayList<>();
                // A standing is kept only if its main group and league both match. For example, an
                // Eastern entry in the selected league with group "Central" goes into the third
                // list. An entry with group "Pacific" passes the filter but matches no case here,
                // so it is dropped.
                for (int i = 0; i < standingList.size(); i++) {
                    Standing current = standingList.get(i);
                    if (current.getMain_group_id().equals(mainGroup.trim()) && current.getLeague_id().equals(selectedLeague)) {
                        String gro = current.getGroup_teams();

                        switch (gro) {
                            case "Atlantic":
                                atlantic.add(current);
                                break;
                            case "Southeast":
                                southeast.add(current);
                                break;
                            case "Central":
                                central.add(current);
                                break;
                        }
                    }
                }
                bigList.add(new GroupStandings(atlantic, "Atlantic"));
                bigList.add(new GroupStandings(southeast, "Southeast"));
                bigList.add(new GroupStandings(central, "Central"));

            } else if (mainGroup.trim().equals("Western")) {
                ArrayList<Standing> northwest=new ArrayList<>();
                ArrayList<Standing> pacific=new ArrayList<>();
                ArrayList<Standing> southwest=new ArrayList<>();
                for (int i = 0; i < standingList.size(); i++) {
                    Standing current = standingList.get(i);
                    if (current.getMain_group_id().equals(mainGroup.trim()) && current.getLeague_id().equals(selectedLeague)) {
                        String gro = current.getGroup_teams();

                        switch (gro) {
                            case "Northwest":
                                northwest.add(current);
                                break;
                            case "Pacific":
                                pacific.add(current);
                                break;
                            case "Southwest":
                                southwest.add(current);
                                break;
                        }
                    }
                }

                bigList.add(new GroupStandings(northwest, "Northwest"));
                bigList.add(new GroupStandings(pacific, "Pacific"));
                bigList.add(new GroupStandings(southwest, "Southwest"));

            }
        }
        return bigList;
    }


    /**
     * Requests all standings asynchronously. The callback replaces standingList, saves it, and
     * redraws the Western tab.
     */
    private void getStandingList() {
        Call<StandingsResponse> call=RetrofitClient
                .getInstance()
                .getApi()
                .getStandingList();

        call.enqueue(new Callback<StandingsResponse>() {
            @Override
            public void onResponse(Call<StandingsResponse> call, Response<StandingsResponse> response) {
                if ((response!=null)&&(response.body()!=null)){
                    // The list is replaced before the put, so the display uses the new data even
                    // when the save is skipped.
                    standingList=response.body().getStandingList();
                    try {
                        standingBox.put(standingList);
                    }catch (UniqueViolationException ignored){

                    }
                }
                if(response.isSuccessful()){
                    Log.d("ret ", "is succesfull");
                    // A successful response always redraws tab 0, which resets tabSelected to 0
                    // whatever tab was chosen before.
                    clickTabs(0);
                } else
                    Log.d("ret ", "is not succesfull");
            }

            @Override
            public void onFailure(Call<StandingsResponse> call, Throwable t) {
                Log.d("retrofit_onFailure", String.valueOf(t));
            }
        });
    }

    /**
     * Requests the league names asynchronously. The callback saves each name as an entity, builds
     * the league tab row, then redraws the Western tab.
     */
    private void getLeaguesList() {
        Call<LeaguesResponse> call=RetrofitClient
                .getInstance()
                .getApi()
                .getLeaguesList();

        call.enqueue(new Callback<LeaguesResponse>() {
            @Override
            public void onResponse(Call<LeaguesResponse> call, Response<LeaguesResponse> response) {
                if ((response!=null)&&(response.body()!=null)){
                    leagueNames= response.body().getLeagues();
                    Box<LeaguesNameEntity> leagueBox = ObjectBox.get().boxFor(LeaguesNameEntity.class);
                    try {
                        // Stores one entity per name in response order, and marks only the first
                        // as clicked.
                        for(int k=0;k<leagueNames.size();k++){
                            LeaguesNameEntity leagueNameEntity=new LeaguesNameEntity();
                            Log.d(TAG, "onResponse: leagText"+k+":"+leagueNames.get(k));
                            leagueNameEntity.setLeagueName(leagueNames.get(k));
                            if(k==0) leagueNameEntity.setClicked(true);
                            else leagueNameEntity.setClicked(false);
                            leagueBox.put(leagueNameEntity);
                        }
                    }catch (UniqueViolationException ignored){

                    }
                    // This must run before clickTabs below, because it sets selectedLeague and the
                    // standings are filtered by that value.
                    setLeagueSelectableRecycler();
                }
                if(response.isSuccessful()){
                    Log.d("ret getLeaguesList", "is succesfull");
                    // Runs whenever the response is successful, even if the body was null and no
                    // league was selected.
                    clickTabs(0);
                } else
                    Log.d("ret getLeaguesList", "is not succesfull");
            }

            @Override
            public void onFailure(Call<LeaguesResponse> call, Throwable t) {
                Log.d("retrofit_onFailure", String.valueOf(t));
            }
        });
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * The two enqueued calls return later, in no fixed order. The immediate clickTabs below
     * redraws with whatever standings and league are already held, which on first resume is an
     * empty list because standingList is still null.
     */
    @Override
    public void onResume() {
        super.onResume();
        getLeaguesList();
        getStandingList();
        clickTabs(tabSelected);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fills the activity's league row with a horizontal TextAdapter over leagueNames. It expects
     * at least one name, since it selects the first one by default.
     */
    private void setLeagueSelectableRecycler() {
        leaguesRec.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));


        RecyclerView.Adapter adapter = new TextAdapter(leagueNames, new TextAdapter.TextAdapterItemClickListener() {
            @Override
            public void onTextClickListener(String text) {
                // A league click switches the filter and redraws the currently chosen tab, so the
                // Western or Eastern choice survives league changes.
                selectedLeague=text;

                clickTabs(tabSelected);
            }
        });

        // Selecting the first league here is what lets the clickTabs call that follows in
        // getLeaguesList show standings.
        selectedLeague=leagueNames.get(0);
        Log.d(TAG, "setLeagueSelectableRecycler: league:"+selectedLeague);
        leaguesRec.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

}
