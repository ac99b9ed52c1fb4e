/*
 * Shows groups as titled sections, each holding its own vertical nested list. Which constructor is
 * used fixes the mode: team groups, where each section gets a TeamsAdapter, or standings, where
 * each section gets a StandingAdapter sharing one names map. getItemCount and onBindViewHolder
 * read only the list of the chosen mode, and the other list stays null.
 */
package com.sollazo.nbascore.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollazo.nbascore.R;
import com.sollazo.nbascore.models.GroupStandings;
import com.sollazo.nbascore.models.GroupTeams;

import java.util.List;
import java.util.Map;

public class TeamsOuterAdapter extends RecyclerView.Adapter<TeamsOuterAdapter.TeamsOuterViewHolder>{

    public List<GroupTeams>groupTeams;
    public List<GroupStandings>groupStandings;
    public Map<String,String>names;
    /**
     * Set true only by the standings constructor; it decides which list getItemCount and
     * onBindViewHolder read.
     */
    public boolean showStandings = false;

    public TeamsOuterAdapter(List<GroupTeams> groupTeams) {
        this.groupTeams = groupTeams;

        showStandings = false;
    }

    public TeamsOuterAdapter(List<GroupStandings> groupStandings, Map<String,String>names) {
        this.groupStandings = groupStandings;

        showStandings = true;
        this.names = names;
    }

    @Override
    public int getItemCount() {

       if (showStandings){
           return groupStandings.size();
       }else {
           return groupTeams.size();
       }

    }

    @Override
    public void onBindViewHolder(@NonNull TeamsOuterViewHolder holder, int position) {

        // Each bind makes a new layout manager and a new inner adapter, so a recycled section
        // shows only its current group.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.recyclerView.getContext()));


        if (showStandings){
            GroupStandings groupStanding = groupStandings.get(position);
            // Upper-cases only the first character, so "east" becomes "East"; the group name must
            // be at least one character long for substring(0,1).
            holder.titleTv.setText(groupStanding.getGroup_name().substring(0,1).toUpperCase()+groupStanding.getGroup_name().substring(1));
            // Every section's StandingAdapter gets the same names map passed to the constructor.
            StandingAdapter standingAdapter = new StandingAdapter(groupStanding.getStandingList(),names);
            holder.recyclerView.setAdapter(standingAdapter);
        }else {
            GroupTeams groupTeam = groupTeams.get(position);
            holder.titleTv.setText(groupTeam.getGroup_name().substring(0,1).toUpperCase()+groupTeam.getGroup_name().substring(1));

            TeamsAdapter teamsAdapter = new TeamsAdapter(groupTeam.getTeamList());
            holder.recyclerView.setAdapter(teamsAdapter);
        }




    }

    @NonNull
    @Override
    public TeamsOuterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_group_team_item,parent,false);
        TeamsOuterViewHolder holder = new TeamsOuterViewHolder(view);

        return holder;
    }

    /**
     * Replaces only the team groups and rebinds all sections; it has effect only in the team-group
     * mode, since standings mode never reads groupTeams.
     */
    public void updateRecyclerView(List<GroupTeams> newTeamList){
        groupTeams = newTeamList;
        notifyDataSetChanged();
    }


    public class TeamsOuterViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTv;
        public RecyclerView recyclerView;

        public TeamsOuterViewHolder(View itemView) {
            super(itemView);

            titleTv = itemView.findViewById(R.id.rec_groupTeam_item_group_tv);
            recyclerView = itemView.findViewById(R.id.rec_groupTeam_item_group_recyclerview);
        }
    }
}
