/*
 * Shows the teams of one conference in a RecyclerView, split into its three divisions, with two
 * image views acting as tabs for Western (index 0) and Eastern (index 1). onViewCreated looks up
 * the views and the ObjectBox Team box. onResume then loads the cached teams into teamList, sends
 * the Retrofit request and draws tab 0. clickTabs is the drawing path for both taps and the
 * network reply: it recolors the tabs, records shownTab, groups teamList with FectListForAdapter
 * and installs a fresh TeamsOuterAdapter. A reply with a body replaces teamList and stores it, and
 * a successful reply redraws shownTab.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollazo.nbascore.ObjectBox;
import com.sollazo.nbascore.R;
import com.sollazo.nbascore.adapters.TeamsOuterAdapter;
import com.sollazo.nbascore.api.RetrofitClient;
import com.sollazo.nbascore.models.GroupTeams;
import com.sollazo.nbascore.models.Team;
import com.sollazo.nbascore.models.TeamsResponse;

import io.objectbox.Box;
import io.objectbox.exception.UniqueViolationException;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamFragment extends Fragment {

    public static final String TAG = "TeamFragment";
    public String  mParam1;
    public String  mParam2;
    /**
     * Replaced by a new instance on each clickTabs call; onViewCreated attaches whatever it holds,
     * which is null before the first draw.
     */
    public TeamsOuterAdapter adapter;
    public RecyclerView teamRec;
    public ImageView mainGroupTabEastern,mainGroupTabWestern;
    /**
     * Assigned in onViewCreated, then read in onResume and written by the network callback, so
     * both need the view created first.
     */
    public Box<Team> teamBox;

    /**
     * Shared by the cache read, the network reply and FectListForAdapter. While it is null,
     * grouping yields an empty list.
     */
    public List<Team> teamList;
    /** The tab clickTabs drew last, redrawn when the team list arrives. */
    public int shownTab = 0;

    /**
     * Builds the division sections for the named conference from teamList, in a fixed order,
     * adding each one even when it is empty. Teams are left out when their main group id differs
     * from the trimmed name or when their division is not one of the three. For example, "Western"
     * with teams in Pacific only gives Northwest (empty), Pacific, Southwest (empty). Any other
     * name, or a null teamList, gives an empty list. Each team's main group id and division must
     * be non-null, since one is compared and the other switched on.
     */
    private List<GroupTeams> FectListForAdapter( String mainGroupName) {
        List<GroupTeams> GroupTeamsList = new ArrayList<>();
        if (teamList != null) {
            // Only the argument is trimmed; each team's main group id is compared as stored, so a
            // padded id never matches.
            if (mainGroupName.trim().equals("Eastern")) {
                List<Team> teamListAtlantic =new ArrayList();
                List<Team> teamListSoutheast =new ArrayList();
                List<Team> teamListCentral =new ArrayList();
                for (int i = 0; i < teamList.size(); i++) {
                    Team team = teamList.get(i);
                    if (team.getMain_group_id().equals(mainGroupName.trim())) {
                        switch (team.getGroup_teams()) {
                            case "Atlantic":
                                teamListAtlantic.add(team);
                                break;
                            case "Southeast":
                                teamListSoutheast.add(team);
                                break;
                            case "Central":
                                teamListCentral.add(team);
                                break;
                        }
                    }
                }
                GroupTeamsList.add(new GroupTeams(teamListAtlantic, "Atlantic"));
                GroupTeamsList.add(new GroupTeams(teamListSoutheast, "Southeast"));
                GroupTeamsList.add(new GroupTeams(teamListCentral, "Central"));
            } else if (mainGroupName.trim().equals("Western")) {
                List<Team> teamListNorthwest =new ArrayList();
                List<Team> teamListPacific =new ArrayList();
                List<Team> teamListSouthwest =new ArrayList();
                for (int i = 0; i < teamList.size(); i++) {
                    Team team = teamList.get(i);
                    if (team.getMain_group_id().equals(mainGroupName.trim())) {
                        switch (team.getGroup_teams()) {
                            case "Northwest":
                                teamListNorthwest.add(team);
                                break;
                            case "Pacific":
                                teamListPacific.add(team);
                                break;
                            case "Southwest":
                                teamListSouthwest.add(team);
                                break;
                        }
                    }
                }
                GroupTeamsList.add(new GroupTeams(teamListNorthwest, "Northwest"));
                GroupTeamsList.add(new GroupTeams(teamListPacific, "Pacific"));
                GroupTeamsList.add(new GroupTeams(teamListSouthwest, "Southwest"));
            }
        }
        return GroupTeamsList;
    }

    /**
     * Index 0 shows Western and index 1 shows Eastern. Any other index gets the Eastern tab
     * styling from setupTabs but an empty list. teamRec must already exist, so onViewCreated has
     * to have run.
     */
    private void clickTabs(int indexTab){

        setupTabs(indexTab);
        shownTab = indexTab;
        String mainGroupTxt="";
        List<GroupTeams> groupTeamsList =new ArrayList<>();
        if (indexTab==0){
            mainGroupTxt="Western";
            groupTeamsList=FectListForAdapter(mainGroupTxt);
        }else if (indexTab==1){
            mainGroupTxt="Eastern";
            groupTeamsList=FectListForAdapter(mainGroupTxt);
        }

        // A new adapter is set on every call instead of updating the old one, so the whole list is
        // rebound from the new sections.
        adapter=new TeamsOuterAdapter(groupTeamsList);
        teamRec.setAdapter(adapter);
    }
    /**
     * Sends the request asynchronously and returns at once. A reply with a body replaces teamList
     * with the server's teams and writes them to teamBox, whatever the later isSuccessful check
     * says.
     */
    private void getTeamList() {
        RetrofitClient.getInstance().getApi().getTeamsList().enqueue(new Callback<TeamsResponse>() {
            @Override
            public void onResponse(Call<TeamsResponse> call, Response<TeamsResponse> response) {
                if (response != null) {
                    // Without a body teamList keeps the cached teams, and a successful reply still
                    // redraws from them.
                    if (response.body() != null) {
                        Log.d("ret ", "body not null");
                        teamList=response.body().getTeams();
                        Log.d("ret ", "size:"+teamList.size()+"");
                        Log.d("ret ", "body:"+response.body().toString());
                        try {
                            // A unique-constraint clash makes put throw. It is caught so the
                            // redraw below still runs, while teamList already holds the new list.
                            teamBox.put(teamList);
                        }catch (UniqueViolationException e){}
                    }
                }
                // On success this redraws the tab shown, so a tab tapped meanwhile stays.
                // Retrofit on Android delivers this callback on the main thread, so touching views
                // here is allowed.
                if (response.isSuccessful()) {
                    Log.d("ret ", "is succesfull");
                    clickTabs(shownTab);

                } else {
                    Log.d("ret ", "is not succesfull");
                }
            }

            @Override
            public void onFailure(Call<TeamsResponse> call, Throwable t) {
                // Network or parsing failures only log, leaving the list drawn from the cache on
                // screen.
                Log.d("retrofit_onFailure", String.valueOf(t));
            }
        });
    }

    /**
     * Synchronous read of every stored Team. An empty box gives an empty list, which still draws
     * three empty division sections.
     */
    private void getTeamListFromDB(){
        teamList=teamBox.getAll();
    }

    public TeamFragment() {
    }

    public static TeamFragment newInstance() {
        TeamFragment fragment = new TeamFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Tab 0 gives the Western view the dark drawable and the Eastern view the primary color; every
     * other index does the reverse. Without a context both views keep their current backgrounds.
     */
    private void setupTabs( int indexTab){
        if (indexTab==0){
            if (getContext()!=null) {
                mainGroupTabWestern.setBackground(getContext().getResources().getDrawable(R.drawable.bottom_bind_dark));
                mainGroupTabEastern.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
            }
        }else{
            if (getContext()!=null) {
                mainGroupTabWestern.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
                mainGroupTabEastern.setBackground(getContext().getResources().getDrawable(R.drawable.bottom_bind_dark));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {

        } else {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        if (getArguments() != null) {

        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_team, container, false);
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
     * The cache is read before the first draw so the list is not blank. The network refresh
     * redraws the tab shown when it arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
        getTeamListFromDB();
        getTeamList();
        // Drawing tab 0 here sets shownTab to 0 on every resume, so a tab chosen before a pause is
        // not kept. The request sent above cannot call back on the main thread until this method
        // returns, so this cached draw comes first.
        clickTabs( 0);
    }

    @Override
    public void onViewCreated(@NonNull View view,  @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mainGroupTabEastern=view.findViewById(R.id.mainGroupTabEastern);
        mainGroupTabWestern=view.findViewById(R.id.mainGroupTabWestern);
        teamRec=view.findViewById(R.id.frag_team_rec);
        teamRec.setLayoutManager(new LinearLayoutManager(getActivity()));
        teamRec.setAdapter(adapter);
        // Fetched here so the box exists before onResume reads the cache and the network reply
        // writes to it.
        teamBox = ObjectBox.get().boxFor(Team.class);

        // These ids belong to the hosting activity's layout, so the activity must contain them or
        // findViewById returns null here.
        getActivity().findViewById(R.id.iv_icondrawer).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.main_actvt_title_appbar).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.main_actvt_standing_leagues_rec).setVisibility(View.GONE);
        mainGroupTabWestern.setOnClickListener(view1 -> {
            clickTabs( 0);
        });

        mainGroupTabEastern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTabs( 1);
            }
        });
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
