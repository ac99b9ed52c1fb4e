/*
 * Draws a single row holding two nested lists, one for home players and one for away players, each
 * filled by its own PreviewPlayerStatsAdapter with an empty team name. The count is fixed at one,
 * so onBindViewHolder builds both inner adapters from the per-team lists passed to the two-list
 * constructor.
 */
package com.sollazo.nbascore.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollazo.nbascore.R;
import com.sollazo.nbascore.models.StatsPlayerForPreview;

import java.util.List;

public class OuterPreviewAdapter extends RecyclerView.Adapter<OuterPreviewAdapter.OuterPreviewViewHolder> {

    public List<List<StatsPlayerForPreview>> previewList;
    public String TAG="OuterAdapter";
    public List<StatsPlayerForPreview> list_of_away_player;
    public List<StatsPlayerForPreview> list_of_home_player;

    public OuterPreviewAdapter(List<List<StatsPlayerForPreview>> previewList) {
        this.previewList = previewList;
    }

    public OuterPreviewAdapter(List<StatsPlayerForPreview> list_of_away_player,
                               List<StatsPlayerForPreview> list_of_home_player) {
        this.list_of_away_player = list_of_away_player;
        this.list_of_home_player = list_of_home_player;
    }

    /**
     * Always one row whatever the lists hold; an empty team list still shows a header row, since
     * PreviewPlayerStatsAdapter counts its size plus one.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public OuterPreviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_outer_horizontal_item,parent,false);
        return new OuterPreviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OuterPreviewViewHolder holder, int position) {
        // Each nested list needs its own manager, because a LayoutManager instance can be attached
        // to only one RecyclerView.
        holder.homeRecyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        holder.awayRecyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));

        PreviewPlayerStatsAdapter previewPlayerStatsAdapter = new PreviewPlayerStatsAdapter(list_of_home_player,"");
        holder.homeRecyclerView.setAdapter(previewPlayerStatsAdapter);

        // Reusing the variable for the away adapter is harmless because the home list already
        // holds its own reference to the first adapter.
        previewPlayerStatsAdapter = new PreviewPlayerStatsAdapter(list_of_away_player,"");
        holder.awayRecyclerView.setAdapter(previewPlayerStatsAdapter);

    }

    /**
     * Looks up the away and home nested lists by id in rec_outer_horizontal_item.
     */
    public class OuterPreviewViewHolder extends RecyclerView.ViewHolder{
        public RecyclerView awayRecyclerView;
        public RecyclerView homeRecyclerView;
        public OuterPreviewViewHolder(@NonNull View itemView) {
            super(itemView);
            awayRecyclerView=itemView.findViewById(R.id.rec_outer_horizontall_item_recyclerview_away);
            homeRecyclerView=itemView.findViewById(R.id.rec_outer_horizontall_item_recyclerview_home);
        }
    }

}
