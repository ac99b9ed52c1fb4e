/*
 * Supplies the statistic columns of one group's standings table. Row 0 is a fixed header of column
 * titles, and each later row shows one Standing's record, percentage, points for and against,
 * difference, streak, GB value, and home and road records. Row positions are shifted by one
 * against standingList because of the header, which getItemCount adds. Since rows are recycled,
 * each branch of onBindViewHolder sets the background, height, text size and color it needs.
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
import com.sollazo.nbascore.models.Standing;

import java.util.List;
import java.util.Map;

public class StandingAdapter extends RecyclerView.Adapter<StandingAdapter.StandingViewHolder> {

    /**
     * Holds only data rows; the header is not an entry in this list.
     */
    public List<Standing> standingList;

    public StandingAdapter(List<Standing> standingList, Map<String,String> teamName){
        this.standingList = standingList;
    }

    @NonNull
    @Override
    public StandingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_standing_item,parent,false);
        return new StandingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StandingViewHolder holder, int position) {
        // Position 0 is the header row: column titles in smaller gray800 text on a gradient
        // background.
        if(position == 0){
            holder.parentLay.setBackground(holder.parentLay.getContext().getResources().getDrawable(R.drawable.rectangle_gray_gradient_title_rec));
            ViewGroup.LayoutParams params = holder.parentLay.getLayoutParams();
            // LayoutParams heights are in pixels, so the header is 84 px tall at any screen
            // density.
            params.height = 84;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.parentLay.setLayoutParams(params);
            holder.recordTv.setText("W-L");  holder.winPercentTv.setText("PCT");
            holder.paTv.setText("PA"); holder.pfTv.setText("PF");
            holder.diffTv.setText("DIFF"); holder.strkTv.setText("STRK");
            holder.gamesBehindTv.setText("GB"); holder.homeTv.setText("HOME");
            holder.roadTv.setText("ROAD");
            //font size :
            holder.recordTv.setTextSize(10); holder.winPercentTv.setTextSize(10);
            holder.paTv.setTextSize(10); holder.pfTv.setTextSize(10);
            holder.diffTv.setTextSize(10); holder.strkTv.setTextSize(10);
            holder.gamesBehindTv.setTextSize(10); holder.homeTv.setTextSize(10);
            holder.homeTv.setTextSize(10); holder.roadTv.setTextSize(10);
            //font color/
            holder.recordTv.setTextColor(holder.parentLay.getContext().getResources().getColor(R.color.gray800));
            holder.winPercentTv.setTextColor(holder.parentLay.getContext().getResources().getColor(R.color.gray800));
            holder.paTv.setTextColor(holder.parentLay.getContext().getResources().getColor(R.color.gray800));
            holder.pfTv.setTextColor(holder.parentLay.getContext().getResources().getColor(R.color.gray800));
            holder.diffTv.setTextColor(holder.parentLay.getContext().getResources().getColor(R.color.gray800));
            holder.strkTv.setTextColor(holder.parentLay.getContext().getResources().getColor(R.color.gray800));
            holder.gamesBehindTv.setTextColor(holder.parentLay.getContext().getResources().getColor(R.color.gray800));
            holder.homeTv.setTextColor(holder.parentLay.getContext().getResources().getColor(R.color.gray800));
            holder.roadTv.setTextColor(holder.parentLay.getContext().getResources().getColor(R.color.gray800));
            // The header keeps the space for its divider but draws none.
            holder.divider.setVisibility(View.INVISIBLE);
        }else {
            // Data rows are offset by one for the header, so position 1 shows standingList entry
            // 0.
            Standing standing = standingList.get(position - 1);
            // A view last bound as the header gets back the look rec_standing_item gives.
            holder.parentLay.setBackground(null);
            ViewGroup.LayoutParams params = holder.parentLay.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.parentLay.setLayoutParams(params);
            for (TextView tv : new TextView[]{holder.recordTv, holder.winPercentTv, holder.paTv, holder.pfTv, holder.diffTv,
                    holder.strkTv, holder.gamesBehindTv, holder.homeTv, holder.roadTv}) {
                tv.setTextSize(13);
                tv.setTextColor(holder.parentLay.getContext().getResources().getColor(R.color.black));
            }
            holder.recordTv.setText(standing.getWin_lose());
            holder.winPercentTv.setText(standing.getPercent());
            holder.paTv.setText(standing.getPa());
            holder.pfTv.setText(standing.getPf());
            holder.diffTv.setText(standing.getDiff());
            holder.strkTv.setText(standing.getStrk());
            // The GB column is filled from getTies.
            holder.gamesBehindTv.setText(standing.getTies());
            holder.homeTv.setText(standing.getHome());
            holder.roadTv.setText(standing.getRoad());

            // Position equals the list size only for the last data row; with 3 standings, rows 1
            // to 3 exist and row 3 has no divider.
            if (position == standingList.size()) {
                holder.divider.setVisibility(View.INVISIBLE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the column titles.
        return standingList.size() + 1;
    }

    /**
     * Holds the nine column TextViews, the divider and the parent layout of one rec_standing_item
     * row.
     */
    public class StandingViewHolder extends RecyclerView.ViewHolder{
        public TextView recordTv , winPercentTv , paTv , pfTv , diffTv , strkTv , gamesBehindTv , homeTv, roadTv;
        public View divider;
        public LinearLayout parentLay;

        public StandingViewHolder(@NonNull View itemView) {
            super(itemView);

            recordTv = itemView.findViewById(R.id.rec_standing_item_record_tv);
            winPercentTv = itemView.findViewById(R.id.rec_standing_item_win_percent_tv);
            gamesBehindTv = itemView.findViewById(R.id.rec_standing_item_win_game_behind_tv);
            homeTv = itemView.findViewById(R.id.rec_standing_item_home_tv);
            roadTv = itemView.findViewById(R.id.rec_standing_item_road_tv);
            paTv = itemView.findViewById(R.id.rec_standing_item_pa_tv);
            pfTv = itemView.findViewById(R.id.rec_standing_item_pf_tv);
            diffTv = itemView.findViewById(R.id.rec_standing_item_diff_tv);
            strkTv = itemView.findViewById(R.id.rec_standing_item_strk_tv);
            divider = itemView.findViewById(R.id.rec_standing_items_divider);
            parentLay = itemView.findViewById(R.id.rec_standing_item_parent_linlay);

        }
    }
}
