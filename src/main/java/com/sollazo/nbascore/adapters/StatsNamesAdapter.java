/*
 * Shows the name column of a team stats table: position 0 is a gray header row with no text, and
 * each later position shows the position and name of playerList.get(position - 1). Its row count
 * is the list size plus one, the same rule StatsItemAdapter uses, so two lists fed the same player
 * list have matching rows. Recycled views have their background, height and text set again on
 * every bind.
 */
package com.sollazo.nbascore.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollazo.nbascore.R;
import com.sollazo.nbascore.models.StatsPlayer;

import java.util.ArrayList;
import java.util.List;

public class StatsNamesAdapter extends RecyclerView.Adapter<StatsNamesAdapter.StatsViewHolder> {

    public List<StatsPlayer> playerList = new ArrayList<>();
    public String team_id = "";
    public String positionGroup = "";

    /**
     * Only team_id is stored; playerList keeps its empty initial list, so just the header row
     * appears until updateRecyclerView supplies players.
     */
    public StatsNamesAdapter(List<String> teamPlayerNamesStatsList, String team_id) {
        this.team_id = team_id;
    }

    /**
     * The list is kept by reference and may be null, which getItemCount turns into a header-only
     * table.
     */
    public StatsNamesAdapter(List<StatsPlayer> teamPlayerStatsList, String team_id, String positionGroup) {
        playerList = teamPlayerStatsList;
        this.team_id = team_id;
        this.positionGroup = positionGroup;
    }

    @NonNull
    @Override
    public StatsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_stats_names_item,parent,false);
        return new StatsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StatsViewHolder holder, int position) {

        // The header row shows no text. It only gets the gray background and the same 70 px
        // height as the StatsItemAdapter header.
        if (position == 0)
        {
            holder.mainLayout.setBackgroundColor(holder.mainLayout.getContext().getResources().getColor(R.color.gray300));
            ViewGroup.LayoutParams plp = holder.mainLayout.getLayoutParams();
            // 70 raw pixels, not dp.
            plp.height = 70;
            holder.mainLayout.setLayoutParams(plp);
            // Cleared because the view may have been bound to a player row before.
            holder.playerPosText.setText("");
            holder.playerNameText.setText("");
        }
        else
        {
            // A view last bound as the header gets back the look rec_stats_names_item gives.
            holder.mainLayout.setBackground(null);
            ViewGroup.LayoutParams plp = holder.mainLayout.getLayoutParams();
            // WRAP_CONTENT lets player rows size to their text again after a header bind set 70
            // px.
            plp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.mainLayout.setLayoutParams(plp);
            // Positions above 0 exist only when the list is non-empty, since getItemCount returns
            // size + 1.
            if (playerList != null && playerList.size() > 0) {
                StatsPlayer stats = playerList.get(position-1);
                holder.playerPosText.setText(stats.getPlayer_pos());
                holder.playerNameText.setText(stats.getPlayer_name());
            }
        }

    }

    @Override
    public int getItemCount() {
        if (playerList!=null)
            return playerList.size() + 1;
        else
            return 1;
    }

    public class StatsViewHolder extends RecyclerView.ViewHolder {

        public TextView playerPosText,playerNameText;
        public View divider;
        public LinearLayout mainLayout;

        public StatsViewHolder(View view) {
            super(view);
            playerNameText = view.findViewById(R.id.rec_stats_item_player_name_tv);
            playerPosText = view.findViewById(R.id.rec_stats_item_player_pos_tv);
            divider = view.findViewById(R.id.rec_stats_names_item_divider);
            mainLayout = view.findViewById(R.id.rec_stats_name_item_main_lay);

        }
    }

    /**
     * Swaps in the new list and rebinds every row.
     */
    public void updateRecyclerView(List<StatsPlayer> statsPlayerList) {
        playerList = statsPlayerList;
        notifyDataSetChanged();

    }

}
