/*
 * Shows the player-name column of a match stats table. Position 0 is a header with type in upper
 * case, taller, gray and in the primary color. Each later position shows
 * playerNameStatsMatchList.get(position - 1) in 13 sp black. Because recycled views move between
 * header and name rows, every bind sets background, height, text style and divider again. The last
 * name row has no divider, and the list must not be null, since getItemCount reads its size
 * directly.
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

import java.util.List;

public class StatsPlayerMatchNamesAdapter extends RecyclerView.Adapter<StatsPlayerMatchNamesAdapter.StatsPlayerMatchNamesViewHolder> {

    /**
     * Must be non-null; getItemCount and the last-row check call size() on it.
     */
    public List<String> playerNameStatsMatchList;
    public String type = "";
    public String game_id = "";

    public StatsPlayerMatchNamesAdapter(List<String> stringLists, String game_id, String type) {
        this.playerNameStatsMatchList = stringLists;
        this.game_id = game_id;
        this.type = type;

    }

    @NonNull
    @Override
    public StatsPlayerMatchNamesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_stats_player_match_names_item, parent, false);
        return new StatsPlayerMatchNamesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StatsPlayerMatchNamesViewHolder holder, int position) {

        if (position == 0) {
            holder.mainLayout.setBackgroundColor(holder.mainLayout.getContext().getResources().getColor(R.color.gray300));
            ViewGroup.LayoutParams plp = holder.mainLayout.getLayoutParams();
            // 85 raw pixels, taller than the 70 px header in StatsNamesAdapter.
            plp.height = 85;
            holder.mainLayout.setLayoutParams(plp);

            holder.divider.setVisibility(View.GONE);
            // Three leading spaces indent the title; type "home" shows as "   HOME", upper-cased
            // with the default locale.
            holder.playerNameText.setText(new StringBuilder("   ").append(type.toUpperCase()).toString());
            holder.playerNameText.setTextSize(18);
            holder.playerNameText.setTextColor(holder.mainLayout.getContext().getResources().getColor(R.color.colorPrimary));

        } else {
            // Shifted by one for the header: position 1 shows the first name.
            holder.playerNameText.setText(playerNameStatsMatchList.get(position - 1));
            // A view last bound as the header gets back the look rec_stats_player_match_names_item
            // gives.
            holder.mainLayout.setBackground(null);
            ViewGroup.LayoutParams plp = holder.mainLayout.getLayoutParams();
            plp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.mainLayout.setLayoutParams(plp);
            holder.playerNameText.setTextSize(13);
            holder.playerNameText.setTextColor(holder.mainLayout.getContext().getResources().getColor(R.color.black));
            // The last row is at position size(); with 5 names, rows 1 to 4 show a divider and row
            // 5 does not.
            if (position == playerNameStatsMatchList.size())
                holder.divider.setVisibility(View.GONE);
            else
                holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the title.
        return playerNameStatsMatchList.size() + 1;
    }

    public class StatsPlayerMatchNamesViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mainLayout;
        public View divider;
        public TextView playerNameText;

        public StatsPlayerMatchNamesViewHolder(View view) {
            super(view);
            playerNameText = view.findViewById(R.id.rec_stats_playermatch_name_item_player_name_tv);
            divider = view.findViewById(R.id.rec_stats_playermatch_name_item_divider);
            mainLayout = view.findViewById(R.id.rec_stats_playermatch_name_item_main_lay);
        }
    }

    /**
     * Swaps in the new name list and rebinds every row, including the header.
     */
    public void updateRecyclerView(List<String> playerNameStatsMatchList) {
        this.playerNameStatsMatchList = playerNameStatsMatchList;
        notifyDataSetChanged();

    }
}
