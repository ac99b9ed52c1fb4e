/*
 * Shows NBA players in two tabs: an "all" list paged by player id and a per-team list chosen from
 * a horizontal strip of team logos. For paging, the id of the last player held is the cursor. When
 * online, pages come from the Retrofit API and are also written to the ObjectBox player box; when
 * offline, the box is queried for the next 30 players. The tab switch, the scroll listener and the
 * async callbacks all share all_player_data, adapter and lastPlayerShownId, and choosing the team
 * tab resets them. Tapping a player opens a detail dialog whose images Picasso loads.
 */
package com.sollazo.nbascore.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.sollazo.nbascore.App;
import com.sollazo.nbascore.EndlessRecyclerViewScrollListener;
import com.sollazo.nbascore.FetchTeamsList;
import com.sollazo.nbascore.ObjectBox;
import com.sollazo.nbascore.R;
import com.sollazo.nbascore.adapters.PlayerAdapter;
import com.sollazo.nbascore.adapters.TeamLogoAdapter;
import com.sollazo.nbascore.api.RetrofitClient;
import com.sollazo.nbascore.models.NbaPlayer;
import com.sollazo.nbascore.models.NbaPlayer_;
import com.sollazo.nbascore.models.PlayersResponse;
import com.sollazo.nbascore.models.Team;

import io.objectbox.Box;
import io.objectbox.exception.UniqueViolationException;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayerFragment extends Fragment implements PlayerAdapter.PlayerItemClickListener {

    public String logTag = "PlayerFragment";
    public String mParam1, mParam2;
    public RecyclerView player_rec;
    public TextView player_frag_tab_all, player_frag_tab_by_team;
    /**
     * Local player cache: both network callbacks write into it, and the offline branch and
     * show_player_of_team read from it.
     */
    public Box<NbaPlayer> playerBox;
    public PlayerAdapter adapter;
    public EndlessRecyclerViewScrollListener scrollListener;
    public LinearLayoutManager layoutManager;
    /**
     * Team id of the logo most recently tapped in the team picker.
     */
    public String selested_team;
    public RecyclerView teamselection_rec;
    /**
     * Maps a team id to its display name; the adapter gets it, and the dialog looks up
     * player.getTeam_id() in it.
     */
    public Map<String, String> teamNames;
    /**
     * The latest page or team list received; each load overwrites it.
     */
    public List<NbaPlayer> playerList;
    /**
     * Zero means no page has been shown yet. While it is zero, each loaded page installs a fresh
     * adapter over all_player_data.
     */
    public int lastPlayerShownId = 0;
    /**
     * Every player of the "all" tab accumulated so far. The tab-0 adapter wraps this same list, so
     * appending to it and then notifying an inserted range is enough to update the view.
     */
    public List<NbaPlayer> all_player_data = new ArrayList<>();


    public PlayerFragment() {
        // Required empty public constructor
    }

    /**
     * Gives the fragment an empty argument bundle.
     */
    public static PlayerFragment newInstance() {
        PlayerFragment fragment = new PlayerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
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
        Log.d(logTag, "onCreate: ");
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_player, container, false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reselects the "all" tab; clickTabs moves the cursor past the players
        // already held, so those are not appended again.
        clickTabs(0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        player_frag_tab_by_team = view.findViewById(R.id.frag_player_tabtv_by_team);
        player_frag_tab_all = view.findViewById(R.id.frag_player_tabtv_all);
        teamselection_rec = view.findViewById(R.id.frag_player_teamselection_rec);
        teamselection_rec.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Kept as a field because clickTabs and the scroll listener read
        // findLastVisibleItemPosition from it, and the endless listener is built on it.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);


        player_rec = view.findViewById(R.id.frag_player_rec);
        player_rec.setLayoutManager(layoutManager);


        playerBox = ObjectBox.get().boxFor(NbaPlayer.class);
        final FetchTeamsList fetchTeamsList = new FetchTeamsList();
        teamNames = fetchTeamsList.getTeamList();

        //Hamburger Settings
        AppCompatImageView iv_icondrawer = getActivity().findViewById(R.id.iv_icondrawer);
        iv_icondrawer.setVisibility(View.VISIBLE);
        TextView main_actvt_title_appbar = getActivity().findViewById(R.id.main_actvt_title_appbar);
        main_actvt_title_appbar.setVisibility(View.VISIBLE);
        RecyclerView main_actvt_standing_leagues_rec = getActivity().findViewById(R.id.main_actvt_standing_leagues_rec);
        main_actvt_standing_leagues_rec.setVisibility(View.GONE);

        player_frag_tab_all.setOnClickListener(view1 -> {
            clickTabs(0);
        });
        player_frag_tab_by_team.setOnClickListener(view1 -> {
            clickTabs(1);
        });


    }

    /**
     * Loads the players whose id is above lastPlayerId and appends them to all_player_data. type
     * "down" with a non-null view means "append and scroll". Any other combination rebuilds the
     * adapter over the whole accumulated list.
     */
    private void getPlayerAfterLastPlayer(int page, final String type, int lastPlayerId, final int position, final RecyclerView view) {

        // Picks a network fetch or a local ObjectBox query; both paths then update the list in the
        // same way.
        if (App.isOnline()) {
            //Online
            Call<PlayersResponse> call = RetrofitClient.getInstance().getApi().getPlayerListAfterLastPlayerShown(lastPlayerId);
            call.enqueue(new Callback<PlayersResponse>() {
                @Override
                public void onResponse(Call<PlayersResponse> call, Response<PlayersResponse> response) {
                    if (response != null) {
                        if (response.body() != null) {
                            Log.d("ret ", "body not null");
                            playerList = response.body().getPlayerList();
                            // The page is appended before any notify call, so getItemCount already
                            // includes the new rows.
                            all_player_data.addAll(playerList);
                            // A UniqueViolationException from the store is swallowed; the players
                            // are already in all_player_data and are shown either way.
                            try {
                                playerBox.put(playerList);
                            } catch (UniqueViolationException ignored) {
                            }
                            // On the first page no adapter is attached yet, so one is created over
                            // the shared list.
                            if (lastPlayerShownId == 0) {
                                adapter = new PlayerAdapter(all_player_data, teamNames, PlayerFragment.this);
                                player_rec.setAdapter(adapter);
                            }
                            if (view != null && type.equals("down")) {
                                if (adapter != null) {
                                    // Finds where the new rows start: with 60 items after
                                    // appending a page of 30, the insert starts at index 30.
                                    int itemCountBefore = adapter.getItemCount() - playerList.size();
                                    Log.d(logTag, "onResponse: down");
                                    adapter.notifyItemRangeInserted(itemCountBefore, playerList.size());

                                    // Scrolls a few rows past the row that was last visible before
                                    // loading, e.g. from 29 to 33, which brings new rows into
                                    // view.
                                    player_rec.smoothScrollToPosition(position + 4);
                                }
                            } else {
                                // Any call other than "down" with a view rebuilds the adapter over
                                // the whole accumulated list.
                                adapter = new PlayerAdapter(all_player_data, teamNames, PlayerFragment.this);
                                player_rec.setAdapter(adapter);
                                adapter.notifyItemRangeInserted(0, playerList.size());

                            }

                        }
                    }
                    Log.d("ret ", (response.isSuccessful()) ? "is succesfull" : "is not succesfull");
                }

                @Override
                public void onFailure(Call<PlayersResponse> call, Throwable t) {
                    // On failure the call is only logged, and the list and cursor stay as they
                    // were.
                    Log.d("retrofit_onFailure", String.valueOf(t));
                }
            });
            Log.d(logTag, "online");
        } else {
            Log.d(logTag, "offline");
            //Offline
            QueryBuilder<NbaPlayer> query = playerBox.query();
            query.greater(NbaPlayer_.player_id, lastPlayerId);
            playerList = query.build().find(0, 30);
            Log.d(logTag, "getPlayerAfterLastPlayer: size after query:" + playerList.size());
            all_player_data.addAll(playerList);
            if (lastPlayerShownId == 0) {
                adapter = new PlayerAdapter(all_player_data, teamNames, PlayerFragment.this);
                player_rec.setAdapter(adapter);
            }
            if (view != null && type.equals("down")) {
                if (adapter != null) {
                    // Same start-index arithmetic as the online branch, e.g. 45 held after adding
                    // 15 gives an insert at 30.
                    int itemCountBefore = adapter.getItemCount() - playerList.size();
                    Log.d(logTag, "onResponse: down");
                    adapter.notifyItemRangeInserted(itemCountBefore, playerList.size());

                    player_rec.smoothScrollToPosition(position + 4);
                }

            } else {
                adapter = new PlayerAdapter(all_player_data, teamNames, PlayerFragment.this);
                player_rec.setAdapter(adapter);
                adapter.notifyItemRangeInserted(0, playerList.size());
            }
        }
    }

    /**
     * Tab 0 fetches from lastPlayerShownId and attaches an endless-scroll listener that keeps
     * paging. Tab 1 detaches that listener, drops the adapter, the accumulated players and the
     * paging cursor, and shows the team picker.
     */
    private void clickTabs(int pos) {
        // Updates the tab highlight before any data work so it appears at once.
        setupTabs(pos);
        if (pos == 0) {
            teamselection_rec.setVisibility(View.GONE);
            // Taken before the fetch, so the scroll after loading is relative to what the user
            // saw.
            int position = layoutManager.findLastVisibleItemPosition();
            // The cursor is the last player held, so a resume or another tap goes on after it
            // instead of appending the players held again.
            if (!all_player_data.isEmpty()) lastPlayerShownId = all_player_data.get(all_player_data.size() - 1).getPlayer_id();
            // Passing "down" with player_rec makes later pages take the append-and-scroll branch;
            // the first page also lands there, inserting from index 0.
            getPlayerAfterLastPlayer(0, "down", lastPlayerShownId, position, player_rec);
            Log.d(logTag, "show_player_of_team: All Players");

            // Replaces the listener of an earlier resume or tap, which would page a second time.
            player_rec.removeOnScrollListener(scrollListener);
            scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, final RecyclerView view, int dx, int dy) {
                    {
                        // Only downward scrolls (dy > 0) page. The last accumulated player's id
                        // becomes the cursor, so the next request continues right after it.
                        if (dy > 0) {
                            player_rec.setVisibility(View.VISIBLE);
                            int position = layoutManager.findLastVisibleItemPosition();
                            // Assumes at least one player is held; get on an empty list would
                            // throw.
                            lastPlayerShownId = all_player_data.get(all_player_data.size() - 1).getPlayer_id();
                            Log.d(logTag, "onLoadMore: " + "down");
                            Log.d(logTag, "down" + " ... lastPlayerShownId:" + lastPlayerShownId);
                            // The page number from the listener is passed on, but the request is
                            // driven only by the id cursor.
                            getPlayerAfterLastPlayer(page, "down", lastPlayerShownId, position, view);
                        }
                    }
                }

            };

            // Adds the scroll listener to RecyclerView
            player_rec.addOnScrollListener(scrollListener);


        } else if (pos == 1) {
            // Removed so that scrolling the team list does not trigger "all" paging.
            player_rec.removeOnScrollListener(scrollListener);
            adapter = null;
            all_player_data.clear();
            // With the cursor back at zero, returning to the "all" tab starts from the first
            // players again and installs a fresh adapter.
            lastPlayerShownId = 0;
            setupTeamLaySelection();
        }
    }

    /**
     * Requests one team's players by trimmed id and replaces the list with an adapter built
     * without team names. The same players are then stored in ObjectBox.
     */
    private void getPlayerForAList(String team_id, Map<String, String> teamName) {
        Log.d(logTag, "show_player_of_team: " + team_id);
        Call<PlayersResponse> call;

        call = RetrofitClient.getInstance().getApi().getPlayerListOfTeam(team_id.trim());
        call.enqueue(new Callback<PlayersResponse>() {
            @Override
            public void onResponse(Call<PlayersResponse> call, Response<PlayersResponse> response) {
                // A null body leaves the current list on screen; onFailure also leaves it
                // unchanged.
                if (response.body() != null) {
                    playerList = response.body().getPlayerList();
                    adapter = new PlayerAdapter(playerList, PlayerFragment.this);
                    player_rec.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // Stored after being displayed; a unique-key collision is ignored so the
                    // display is unaffected.
                    try {
                        playerBox.put(playerList);
                    } catch (UniqueViolationException ignored) {
                    }
                }

            }

            @Override
            public void onFailure(Call<PlayersResponse> call, Throwable t) {
            }
        });
    }

    /**
     * The selected tab gets the dark underline drawable and the other tab the primary colour; pos
     * 0 marks "all", and any other value marks "by team".
     */
    private void setupTabs(int pos) {
        if (pos == 0) {
            player_frag_tab_all.setBackground(getContext().getResources().getDrawable(R.drawable.bottom_bind_dark));
            player_frag_tab_by_team.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            player_frag_tab_all.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
            player_frag_tab_by_team.setBackground(getContext().getResources().getDrawable(R.drawable.bottom_bind_dark));
        }
    }


    /**
     * onAttach checks whether the host context implements this interface.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Builds the horizontal team picker from the teams stored in ObjectBox. It shows the first
     * stored team straight away; an empty Team box leaves the picker and the list empty.
     */
    private void setupTeamLaySelection() {
        teamselection_rec.setVisibility(View.VISIBLE);
        List<Team> teams = ObjectBox.get().boxFor(Team.class).getAll();
        if (!teams.isEmpty()) show_player_of_team(teams.get(0).getTeam_id());
        // Each logo tap records the team id and reloads that team's players.
        TeamLogoAdapter teamLogoAdapter = new TeamLogoAdapter(teams, team -> {
            selested_team = team.getTeam_id();
            show_player_of_team(selested_team);
        });
        teamselection_rec.setAdapter(teamLogoAdapter);
        teamLogoAdapter.notifyDataSetChanged();
    }

    /**
     * Cached players appear first only when more than 40 match, e.g. 12 cached show nothing until
     * the network answers. The network request always follows and replaces the list. contains
     * matches team_id as a substring.
     */
    private void show_player_of_team(String team_id) {
        List<NbaPlayer> cachedPlayers = playerBox.query().contains(NbaPlayer_.team_id, team_id).build().find();
        if (cachedPlayers.size() > 40) {
            adapter = new PlayerAdapter(cachedPlayers, PlayerFragment.this);
            player_rec.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        getPlayerForAList(team_id, teamNames);
    }

    @Override
    public void onPlayerItemClickListener(NbaPlayer player) {
        // Uses the fragment's context and the shared team-name map for the dialog.
        startDialog(player, getContext(), teamNames);
    }

    /**
     * Builds and shows a detail dialog for one player; a null player shows nothing.
     */
    public void startDialog(@Nullable NbaPlayer player, Context context, Map<String, String> teamName) {
        if (!(player == null)) {
            AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            // A transparent window background lets the inflated layout's own shape and colour
            // show.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            LayoutInflater factory = LayoutInflater.from(context);
            final View dialogView = factory.inflate(R.layout.dialog_player_detail, null);
            alertDialog.setView(dialogView);

            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
            TextView dilg_player_no_tv, dilg_player_name_tv, dilg_player_teamName_tv, dilg_player_mainPos_tv, dilg_player_ht_tv, dilg_player_wt_tv;
            TextView dilg_player_age_tv, dilg_player_exp_tv, dilg_player_college_tv;
            ImageView dilg_player_img_iv, dilg_player_teamImg_iv;
            dilg_player_no_tv = dialogView.findViewById(R.id.dilg_player_no_tv);
            dilg_player_name_tv = dialogView.findViewById(R.id.dilg_player_name_tv);
            dilg_player_teamName_tv = dialogView.findViewById(R.id.dilg_player_teamName_tv);
            dilg_player_mainPos_tv = dialogView.findViewById(R.id.dilg_player_mainPos_tv);
            dilg_player_ht_tv = dialogView.findViewById(R.id.dilg_player_ht_tv);
            dilg_player_wt_tv = dialogView.findViewById(R.id.dilg_player_wt_tv);
            dilg_player_age_tv = dialogView.findViewById(R.id.dilg_player_age_tv);
            dilg_player_exp_tv = dialogView.findViewById(R.id.dilg_player_exp_tv);
            dilg_player_college_tv = dialogView.findViewById(R.id.dilg_player_college_tv);
            dilg_player_img_iv = dialogView.findViewById(R.id.dilg_player_img_iv);
            dilg_player_teamImg_iv = dialogView.findViewById(R.id.dilg_player_teamImg_iv);

            // setText with an int argument looks up a string resource, so numeric fields go
            // through String.valueOf.
            dilg_player_no_tv.setText(String.valueOf(player.getPlayer_number()));
            dilg_player_name_tv.setText(player.getPlayer_name());
            // An id missing from the map yields null, which leaves the team-name text empty.
            dilg_player_teamName_tv.setText(teamName.get(player.getTeam_id()));
            dilg_player_mainPos_tv.setText(player.getPlayer_pos());
            dilg_player_ht_tv.setText(player.getHeight());
            dilg_player_wt_tv.setText(String.valueOf(player.getWeight()));
            dilg_player_age_tv.setText(player.getAge());
            dilg_player_exp_tv.setText(player.getExp());
            dilg_player_college_tv.setText(player.getCollege());


            // The player photo URL is built from the player id; a load error falls back to the
            // person icon.
            String url = "https://sports.cbsimg.net/images/basketball/nba/players/60x80/" + player.getPlayer_id() + ".png";
            Picasso.get().load(url).error(R.drawable.ic_person_black_24dp).into(dilg_player_img_iv);

            // getIdentifier returns 0 when no drawable is named after the lowercased team id; a
            // team id "LAL", for example, looks for drawable "lal".
            int team_countryflg_id = context.getResources().getIdentifier(player.getTeam_id().toLowerCase(), "drawable", context.getPackageName());
            RequestCreator requestCreator;
            if (team_countryflg_id != 0) {
                requestCreator = Picasso.get().load(team_countryflg_id).placeholder(R.drawable.flaggray);
            } else {
                // Without a bundled drawable, the logo is fetched remotely under the lowercased id
                // with all whitespace removed.
                String team_logo_url = "http://imagehost.example/nba_api/imgs/" + player.getTeam_id().toLowerCase().replaceAll("\\s+", "") + ".png";
                requestCreator = Picasso.get().load(team_logo_url);
            }
            // Both logo paths fall back to the grey flag on error.
            requestCreator.error(R.drawable.flaggray).into(dilg_player_teamImg_iv);

            alertDialog.show();
        }
    }
}
