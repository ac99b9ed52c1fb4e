/*
 * Feeds a RecyclerView that always has exactly one row, and that row holds two nested vertical
 * RecyclerViews: one for player names and one for their numbers. The constructor used decides the
 * content. When playerStatsOfMatchList is non-empty, bind builds StatsPlayerMatchNamesAdapter and
 * StatsPlayerMatchNumberItemAdapter from the match data. Otherwise it builds StatsNamesAdapter and
 * StatsItemAdapter from playerList. Both child adapters are rebuilt on every bind, so a rebind
 * after updateRecyclerView gives them the new list.
 */
package com.sollazo.nbascore.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollazo.nbascore.R;
import com.sollazo.nbascore.models.PlayerStatsOfMatch;
import com.sollazo.nbascore.models.StatsPlayer;

import java.util.List;

public class StatsOuterAdapter extends RecyclerView.Adapter<StatsOuterAdapter.StatsViewHolder> {

    public List<StatsPlayer> playerList;
    public String game_id = "";
    public String team_id = "";
    /**
     * In match mode this becomes the header text of the names column; the team constructor leaves
     * it as "".
     */
    public String type = "";
    public String positionGroup = "";
    public String TAG = "StatsOuterAdapter";
    public List<PlayerStatsOfMatch> playerStatsOfMatchList;
    public List<String> playerNameList;

    /**
     * Leaves playerStatsOfMatchList null, so binding always takes the team branch.
     */
    public StatsOuterAdapter(List<StatsPlayer> teamPlayerStatsList, String team_id, String positionGroup) {
        playerList = teamPlayerStatsList;
        this.team_id = team_id;
        this.positionGroup = positionGroup;
    }

    /**
     * Leaves playerList null; if the match list is empty, binding falls to the team branch and
     * both child lists show only their header rows, with blank labels because positionGroup is "".
     */
    public StatsOuterAdapter(List<PlayerStatsOfMatch> playerStatsOfMatchList, List<String> playerNamesList, String game_id, String type) {
        this.playerStatsOfMatchList = playerStatsOfMatchList;
        this.game_id = game_id;
        this.type = type;
        this.playerNameList = playerNamesList;

    }

    @NonNull
    @Override
    public StatsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_group_stats_item, parent, false);
        return new StatsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StatsViewHolder holder, int position) {

        // A non-empty match list selects match mode; null or empty selects the team adapters.
        if (playerStatsOfMatchList != null && playerStatsOfMatchList.size() > 0) {
            RecyclerView.Adapter recyclerAdapter;
            RecyclerView.Adapter recyclerAdapter1;
            // Each bind installs a new layout manager and a new adapter in both nested lists,
            // replacing whatever the recycled row held.
            holder.teamRecyclerView.setLayoutManager(new LinearLayoutManager(holder.teamRecyclerView.getContext()));
            holder.itemsRecyclerView.setLayoutManager(new LinearLayoutManager(holder.itemsRecyclerView.getContext()));
            recyclerAdapter1 = new StatsPlayerMatchNamesAdapter(playerNameList, game_id, type);
            holder.teamRecyclerView.setAdapter(recyclerAdapter1);
            // The names list and the match stats list are separate arguments, so their lengths
            // decide whether the two columns line up.
            recyclerAdapter = new StatsPlayerMatchNumberItemAdapter(playerStatsOfMatchList, game_id);
            holder.itemsRecyclerView.setAdapter(recyclerAdapter);
        } else {
            RecyclerView.Adapter recyclerAdapter;
            holder.teamRecyclerView.setLayoutManager(new LinearLayoutManager(holder.teamRecyclerView.getContext()));
            holder.itemsRecyclerView.setLayoutManager(new LinearLayoutManager(holder.itemsRecyclerView.getContext()));
            // Both child adapters receive the same playerList, so the name rows and the number
            // rows have equal counts and stay in step.
            StatsNamesAdapter recyclerAdapter1 = new StatsNamesAdapter(playerList, team_id, type);
            holder.teamRecyclerView.setAdapter(recyclerAdapter1);
            recyclerAdapter = new StatsItemAdapter(playerList, team_id, positionGroup);
            holder.itemsRecyclerView.setAdapter(recyclerAdapter);
        }
    }

    @Override
    public int getItemCount() {
        // The whole table is one item; the nested RecyclerViews do the per-player rows.
        return 1;
    }

    public class StatsViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView teamRecyclerView, itemsRecyclerView;
        public HorizontalScrollView teamScrollView;

        public StatsViewHolder(View view) {
            super(view);
            teamRecyclerView = view.findViewById(R.id.rec_Stat_item_group_team_recyclerview);
            itemsRecyclerView = view.findViewById(R.id.rec_Stat_item_group_items_recyclerview);
            teamScrollView = view.findViewById(R.id.rec_Stat_item_group_team_hor_scroll);

        }
    }

    /**
     * Only the single outer row is rebound, and that bind creates child adapters that hold the new
     * list.
     */
    public void updateRecyclerView(List<StatsPlayer> statsPlayerList) {
        playerList = statsPlayerList;
        notifyDataSetChanged();

    }

}
