/*
 * Lists standings group by group. Each outer row holds two nested RecyclerViews built over the
 * same group's Standing list: one for team ranks, names and logos from StandingTeamAdapter, and
 * one for statistic columns from StandingAdapter. Both inner adapters put a header at row 0 and
 * one row per standing after it, so their rows line up side by side. teamNames is handed to both
 * inner adapters.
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
import com.sollazo.nbascore.models.GroupStandings;
import com.sollazo.nbascore.models.GroupTeams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandingOuterAdapter extends RecyclerView.Adapter<StandingOuterAdapter.TeamsOuterViewHolder> {

    public List<GroupTeams> groupTeams;
    public List<GroupStandings> groupStandings;
    /**
     * Shared by every inner adapter built in onBindViewHolder. With the one-argument constructor
     * the map is empty, so team names show empty and logos fall back to the gray flag.
     */
    public Map<String,String> teamNames;

    public StandingOuterAdapter(List<GroupStandings> groupStandings){
        this(groupStandings, new HashMap<>());
    }

    /**
     * getItemCount and onBindViewHolder read only groupStandings and teamNames, which both
     * constructors set (the one-argument one with no team names).
     */
    public StandingOuterAdapter (List<GroupStandings> groupStandings , Map<String,String> teamNames){
        this.groupStandings = groupStandings;
        this.teamNames = teamNames;
    }

    @NonNull
    @Override
    public TeamsOuterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_group_standing_item,parent,false);
        return new TeamsOuterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TeamsOuterViewHolder holder, int position) {
        //inner recyclerviews
        holder.teamRecyclerView.setLayoutManager(new LinearLayoutManager(holder.teamRecyclerView.getContext()));
        holder.itemsRecyclerView.setLayoutManager(new LinearLayoutManager(holder.teamRecyclerView.getContext()));
        GroupStandings current = groupStandings.get(position);
        String grName = current.getGroup_name();
        final StandingAdapter standingAdapter = new StandingAdapter(current.getStandingList(), teamNames);
        // Capitalizes only the first letter of the group name, so "eastern" becomes "Eastern"; a
        // null or empty name gives an empty title.
        String gr_name = (grName!=null&&!grName.equals(""))?current.getGroup_name().substring(0, 1).toUpperCase() + current.getGroup_name().substring(1):"";
        final StandingTeamAdapter standingTeamAdapter = new StandingTeamAdapter(gr_name,current.getStandingList(),teamNames);
        holder.itemsRecyclerView.setAdapter(standingAdapter); holder.teamRecyclerView.setAdapter(standingTeamAdapter);
    }

    @Override
    public int getItemCount() {
        return groupStandings.size();
    }

    /**
     * Replaces the group list and rebinds every row, which rebuilds all inner adapters.
     */
    public void updateRecyclerView(List<GroupStandings> gsl){
        this.groupStandings = gsl; notifyDataSetChanged();
    }

    public class TeamsOuterViewHolder extends RecyclerView.ViewHolder{
        public RecyclerView teamRecyclerView , itemsRecyclerView;
        public HorizontalScrollView teamHorizontalScroll;
        public TeamsOuterViewHolder(@NonNull View itemView) {
            super(itemView);
            //init
            teamRecyclerView = itemView.findViewById(R.id.rec_Standing_item_group_team_recyclerview);
            itemsRecyclerView = itemView.findViewById(R.id.rec_Standing_item_group_items_recyclerview);
            teamHorizontalScroll = itemView.findViewById(R.id.rec_Standing_item_group_team_hor_scroll);
        }
    }
}
