/*
 * Draws a small stats table for a list of players. Row 0 is a gray header labelled PPG, RPG, APG
 * and FG%, and each later row shows one player's name and those four values. Because rows are
 * recycled, the header branch and the player branch each set every property the other changes:
 * background, height, divider, name visibility and number colors.
 */
package com.sollazo.nbascore.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollazo.nbascore.R;
import com.sollazo.nbascore.models.StatsPlayerForPreview;

import java.util.List;

public class PreviewPlayerStatsAdapter extends RecyclerView.Adapter<PreviewPlayerStatsAdapter.PreviewPlayerStatsViewHolder> {

    /**
     * Must be non-null, since getItemCount and every bind read its size.
     */
    public List<StatsPlayerForPreview> playerList;
    public String team_name="";
    public String TAG="PreviewPlayerStatsAdapter";

    public PreviewPlayerStatsAdapter(List<StatsPlayerForPreview> playerList, String team_name) {
        this.playerList = playerList;
        this.team_name=team_name;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so three players give four rows and an empty list still
        // shows the header alone.
        return playerList.size()+1;
    }

    @NonNull
    @Override
    public PreviewPlayerStatsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_preview_player_stats_item,parent,false);
        return new PreviewPlayerStatsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PreviewPlayerStatsViewHolder holder, int position) {
        Log.d(TAG," playerList:"+playerList.size());
        if(position==0){
            holder.mainLayout.setBackgroundColor(holder.mainLayout.getContext().getResources().getColor(R.color.gray200));
            ViewGroup.LayoutParams layoutParams=holder.mainLayout.getLayoutParams();
            // LayoutParams heights are in pixels, so the header is 50 px tall on every screen
            // density.
            layoutParams.height=50;
            holder.mainLayout.setLayoutParams(layoutParams);
            holder.dividerView.setVisibility(View.GONE);
            // The labels written here stay in the number views until a player bind overwrites
            // them.
            makeTitleRow(holder);
        }else {
            // Shifted by one past the header, so position 2 shows playerList.get(1).
            StatsPlayerForPreview statsPlayerForPreview = playerList.get(position - 1);
            // A view last bound as the header gets back the look rec_preview_player_stats_item gives.
            holder.mainLayout.setBackground(null);
            ViewGroup.LayoutParams layoutParams=holder.mainLayout.getLayoutParams();
            // Undoes the fixed header height; without it a recycled header view would stay 50 px
            // tall while showing a player's data.
            layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.mainLayout.setLayoutParams(layoutParams);
            holder.dividerView.setVisibility(View.VISIBLE);
            holder.playerNameTextView.setVisibility(View.VISIBLE);
            // The header turned these gray, so a player row sets them back to black.
            for (TextView numberTv : new TextView[]{holder.ppgTextView, holder.rpgTextView, holder.apgTextView, holder.fgTextView})
                numberTv.setTextColor(numberTv.getContext().getResources().getColor(R.color.black));

            holder.playerNameTextView.setText(statsPlayerForPreview.getPlayer_name());
            holder.ppgTextView.setText(statsPlayerForPreview.getPpg());
            holder.rpgTextView.setText(statsPlayerForPreview.getRpg());
            holder.apgTextView.setText(statsPlayerForPreview.getApg());
            holder.fgTextView.setText(statsPlayerForPreview.getFg());

        }
    }

    /**
     * Turns the row into the column-title row by hiding the name and writing fixed labels in gray;
     * it is called only for position 0.
     */
    private void makeTitleRow(PreviewPlayerStatsViewHolder holder) {
        holder.playerNameTextView.setVisibility(View.GONE);
        holder.ppgTextView.setText("PPG");
        holder.rpgTextView.setText("RPG");
        holder.apgTextView.setText("APG");
        holder.fgTextView.setText("FG%");
        holder.ppgTextView.setTextColor(holder.ppgTextView.getContext().getResources().getColor(R.color.gray500));
        holder.rpgTextView.setTextColor(holder.ppgTextView.getContext().getResources().getColor(R.color.gray500));
        holder.apgTextView.setTextColor(holder.ppgTextView.getContext().getResources().getColor(R.color.gray500));
        holder.fgTextView.setTextColor(holder.ppgTextView.getContext().getResources().getColor(R.color.gray500));
    }

    /**
     * Holds the name, divider, four number views and the RelativeLayout root of
     * rec_preview_player_stats_item; the views with ids num1 to num4 serve as the PPG, RPG, APG
     * and FG% columns.
     */
    public class PreviewPlayerStatsViewHolder extends RecyclerView.ViewHolder{

        public TextView playerNameTextView;
        public View dividerView;
        public TextView ppgTextView;
        public TextView rpgTextView;
        public TextView apgTextView;
        public TextView fgTextView;
        public RelativeLayout mainLayout;
        public PreviewPlayerStatsViewHolder(@NonNull View itemView) {
            super(itemView);
            playerNameTextView=itemView.findViewById(R.id.rec_preview_stats_item_player_name_tv);
            dividerView=itemView.findViewById(R.id.rec_preview_stats_item_divider);
            ppgTextView=itemView.findViewById(R.id.rec_preview_stats_item_num1_tv);
            rpgTextView=itemView.findViewById(R.id.rec_preview_stats_item_num2_tv);
            apgTextView=itemView.findViewById(R.id.rec_preview_stats_item_num3_tv);
            fgTextView=itemView.findViewById(R.id.rec_preview_stats_item_num4_tv);
            mainLayout=itemView.findViewById(R.id.rec_preview_stats_item_main_lay);
        }
    }
}
