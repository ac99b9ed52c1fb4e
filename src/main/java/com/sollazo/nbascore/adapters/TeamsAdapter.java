/*
 * Lists teams, each with a name, a logo and four text links that open TeamDetailAtivity for that
 * team. The logo comes from a drawable named by team_logo, else a drawable named by the lowercased
 * team id, else an image URL built from the logo name, with the gray flag as placeholder or error
 * image. Each link starts the activity with the team id and a detail_item of "stats", "schedule",
 * "players" or "injury". updateRecyclerView swaps in a whole new list and rebinds every row.
 */
package com.sollazo.nbascore.adapters;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.sollazo.nbascore.R;
import com.sollazo.nbascore.activities.TeamDetailAtivity;
import com.sollazo.nbascore.models.Team;

import java.util.List;

public class TeamsAdapter extends RecyclerView.Adapter<TeamsAdapter.TeamViewHolder> {

    public List<Team> teamList;
    public teamItemClickedListener listener;

    public TeamsAdapter(List<Team> teamList) {
        this.teamList = teamList;
    }

    @Override
    public int getItemCount() {
        return teamList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TeamViewHolder holder, int position) {

        final Team team = teamList.get(position);
        holder.nameTv.setText(team.getTeam_name());
        String team_id = team.getTeam_id();
        String team_logo = team.getTeam_logo();


        RequestCreator requestCreator;
        // A null or empty logo name skips every lookup and shows the gray flag.
        if (team_logo != null && !TextUtils.isEmpty(team_logo)) {

            // getIdentifier returns 0 when the app package holds no drawable of that name, which
            // moves the lookup on to the team id.
            int drawableResourceId = holder.logoIv.getContext().getResources().getIdentifier(team_logo, "drawable", holder.logoIv.getContext().getPackageName());

            if (drawableResourceId != 0) {
                requestCreator = Picasso.get().load(drawableResourceId).placeholder(R.drawable.flaggray);
            } else {
                int drawableResourceId_ = holder.logoIv.getContext().getResources().getIdentifier(team_id.toLowerCase(), "drawable", holder.logoIv.getContext().getPackageName());
                if (drawableResourceId_ == 0) {
                    // Lowercases the logo name and strips all whitespace: "Red Hawks" becomes
                    // redhawks.png. This source gets no placeholder, only the error image below.
                    String url = "http://images.example/nba_api/imgs/" + team_logo.toLowerCase().replaceAll("\\s+", "") + ".png";
                    requestCreator = Picasso.get().load(url);
                } else {
                    requestCreator = Picasso.get().load(drawableResourceId_).placeholder(R.drawable.flaggray);
                }
            }
            // Any failed load from the chosen source, the URL included, ends on the gray flag.
            requestCreator.error(R.drawable.flaggray);
        } else {
            requestCreator = Picasso.get().load(R.drawable.flaggray);
        }
        requestCreator.into(holder.logoIv);


        // The four listeners are set again on each bind and capture this bind's team_id, so a
        // recycled row opens the team it now shows.
        holder.statusTv.setOnClickListener(view -> {
            // The detail_item extra tells the detail screen which part to open; each link sends
            // the same team_id with its own key.
            holder.statusTv.getContext().startActivity(new Intent(holder.statusTv.getContext(), TeamDetailAtivity.class)
                    .putExtra("team_id", team_id)
                    .putExtra("detail_item", "stats"));
        });
        holder.scheduleTv.setOnClickListener(view -> {
            holder.scheduleTv.getContext().startActivity(new Intent(holder.scheduleTv.getContext(), TeamDetailAtivity.class)
                    .putExtra("team_id", team_id)
                    .putExtra("detail_item", "schedule"));
        });
        holder.playersTv.setOnClickListener(view -> {
            holder.playersTv.getContext().startActivity(new Intent(holder.playersTv.getContext(), TeamDetailAtivity.class)
                    .putExtra("team_id", team_id)
                    .putExtra("detail_item", "players"));
        });
        holder.injuryTv.setOnClickListener(view -> {
            holder.injuryTv.getContext().startActivity(new Intent(holder.injuryTv.getContext(), TeamDetailAtivity.class)
                    .putExtra("team_id", team_id)
                    .putExtra("detail_item", "injury"));
        });


    }

    @NonNull
    @Override
    public TeamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_team_item, parent, false);
        TeamViewHolder holder = new TeamViewHolder(view);

        return holder;
    }

    /**
     * Keeps the new list's reference, not a copy, and rebinds every row.
     */
    public void updateRecyclerView(List<Team> newTeamList) {
        teamList = newTeamList;
        notifyDataSetChanged();
    }

    public class TeamViewHolder extends RecyclerView.ViewHolder {


        public ImageView logoIv;
        public TextView nameTv, statusTv, scheduleTv, playersTv, injuryTv;

        public TeamViewHolder(View itemView) {
            super(itemView);

            logoIv = itemView.findViewById(R.id.rec_team_item_team_iv);
            nameTv = itemView.findViewById(R.id.rec_team_item_team_name_tv);
            statusTv = itemView.findViewById(R.id.rec_team_item_status_tv);
            scheduleTv = itemView.findViewById(R.id.rec_team_item_schedule_tv);
            playersTv = itemView.findViewById(R.id.rec_team_item_players_tv);
            injuryTv = itemView.findViewById(R.id.rec_team_item_injury_tv);

        }
    }

    public interface teamItemClickedListener {
        void onTeamItemClickedListener(String team_id, String detailsItem);
    }
}
