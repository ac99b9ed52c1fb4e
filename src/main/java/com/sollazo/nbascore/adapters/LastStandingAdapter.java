/*
 * Shows standings rows from a list of Standing objects in rec_standing_item views. Each row fills
 * its stat columns from the Standing getters and resolves the team name through the id-to-name map
 * passed to the constructor. It loads a logo by trying a drawable named after the team name, then
 * one named after the lowercased id, then a remote PNG. Tapping the team name opens
 * TeamDetailAtivity for that team id.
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
import com.sollazo.nbascore.R;
import com.sollazo.nbascore.activities.TeamDetailAtivity;
import com.sollazo.nbascore.models.Standing;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LastStandingAdapter extends RecyclerView.Adapter<LastStandingAdapter.StandingViewHolder> {

    public List<Standing> standingList;
    /**
     * The empty map is replaced by the constructor argument, so lookups use the caller's map
     * directly.
     */
    public Map<String, String> teamNames = new HashMap<>();


    public LastStandingAdapter(List<Standing> standingList, Map<String, String> teamsMap) {
        this.standingList = standingList;
        this.teamNames = teamsMap;

    }

    @NonNull
    @Override
    public LastStandingAdapter.StandingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_standing_item, parent, false);
        return new StandingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LastStandingAdapter.StandingViewHolder holder, int position) {
        final Standing standing = standingList.get(position);
        String id = standing.getTeam_id();
        // Rank is an int formatted with String.valueOf; the other columns are set from strings as
        // they are.
        holder.rank.setText(String.valueOf(standing.getRank()));
        holder.record.setText(standing.getWin_lose());
        holder.winPercent.setText(standing.getPercent());
        holder.pointsAgainst.setText(standing.getPa());
        holder.pointsFor.setText(standing.getPf());
        holder.pointDiff.setText(standing.getDiff());
        holder.streak.setText(standing.getStrk());
        // The games-behind column is filled from getTies.
        holder.gamesBehind.setText(standing.getTies());
        holder.home.setText(standing.getHome());
        holder.road.setText(standing.getRoad());
        // Only the last row hides its divider, so the list ends without a trailing line; the else
        // branch is needed because a recycled holder may have been the last row earlier.
        if (position == standingList.size() - 1)
            holder.divider.setVisibility(View.GONE);
        else
            holder.divider.setVisibility(View.VISIBLE);
        // An id missing from the map gives a null name, which leaves the name view blank and
        // selects the grey flag below.
        String teamName = teamNames.get(id);
        holder.teamName.setText(teamName);

        if (teamName == null || TextUtils.isEmpty(teamName))
            Picasso.get().load(R.drawable.flaggray).into(holder.teamImage);
        else {
            // The first lookup uses the team name as given, without lowercasing, so a name with
            // capitals or spaces returns 0 and falls through to the id lookup.
            int placeId = holder.teamImage.getContext().getResources().getIdentifier(teamName, "drawable", holder.teamImage.getContext().getPackageName());
            if (placeId == 0) {
                // Second try: the id lowercased, e.g. id "LAL" looks for drawable "lal".
                int placeIdWithPlace = holder.teamImage.getContext().getResources().getIdentifier(id.toLowerCase(), "drawable", holder.teamImage.getContext().getPackageName());
                if (placeIdWithPlace != 0) {
                    Picasso.get().load(placeIdWithPlace)
                            .placeholder(R.drawable.flaggray)
                            .error(R.drawable.flaggray)
                            .into(holder.teamImage);
                } else {
                    String imgUrl = "http://teamlogos.example/nba_api/imgs/";
                    StringBuilder urlStringBuild = new StringBuilder().append(imgUrl);
                    // The remote file name comes from the team name, lowercased with whitespace
                    // removed, e.g. "Golden State" requests "goldenstate.png".
                    String playerIdLower = teamName.toLowerCase().replaceAll("\\s+", ""); //without spaces
                    urlStringBuild.append(playerIdLower).append(".png");

                    imgUrl = urlStringBuild.toString();
                    // No placeholder is set on the remote load, so the old image stays until this
                    // one arrives or the grey flag replaces it on error.
                    Picasso.get().load(imgUrl)
                            .error(R.drawable.flaggray)
                            .into(holder.teamImage);
                }
            } else {
                Picasso.get().load(placeId)
                        .placeholder(R.drawable.flaggray)
                        .error(R.drawable.flaggray)
                        .into(holder.teamImage);
            }
        }
        holder.teamName.setOnClickListener(view -> {

            // Sends the team id and the fixed "home" value for detail_item; only a tap on the team
            // name text starts this, not a tap on the rest of the row.
            holder.teamName.getContext().startActivity(new Intent(holder.itemView.getContext(), TeamDetailAtivity.class).putExtra("team_id", id).putExtra("detail_item", "home"));
        });
    }


    @Override
    public int getItemCount() {
        return standingList.size();
    }

    public class StandingViewHolder extends RecyclerView.ViewHolder {
        public TextView rank, teamName, record, winPercent, gamesBehind, home, road, pointsAgainst, pointsFor, pointDiff, streak;
        public ImageView teamImage;
        public View divider;

        public StandingViewHolder(@NonNull View itemView) {
            super(itemView);
            teamImage = itemView.findViewById(R.id.rec_standing_item_team_iv);
            rank = itemView.findViewById(R.id.rec_standing_item_rank_tv);
            teamName = itemView.findViewById(R.id.rec_standing_item_team_name_tv);
            record = itemView.findViewById(R.id.rec_standing_item_record_tv);
            winPercent = itemView.findViewById(R.id.rec_standing_item_win_percent_tv);
            gamesBehind = itemView.findViewById(R.id.rec_standing_item_win_game_behind_tv);
            home = itemView.findViewById(R.id.rec_standing_item_home_tv);
            road = itemView.findViewById(R.id.rec_standing_item_road_tv);
            pointsAgainst = itemView.findViewById(R.id.rec_standing_item_pa_tv);
            pointsFor = itemView.findViewById(R.id.rec_standing_item_pf_tv);
            pointDiff = itemView.findViewById(R.id.rec_standing_item_diff_tv);
            streak = itemView.findViewById(R.id.rec_standing_item_strk_tv);
            divider = itemView.findViewById(R.id.rec_standing_item_divider);
        }
    }
}
