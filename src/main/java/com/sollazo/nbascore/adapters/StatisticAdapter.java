/*
 * Shows a list of TeamStatistic rows in rec_statistic_item, each with a title and the two values
 * from getVal_off and getVal_deff. Positions map directly onto statisticList, with no header row.
 * The first row gets a gray background and the last row hides its divider; since views are
 * recycled, both are reset in the other branch. updateRecyclerView swaps in a new list and
 * redraws.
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
import com.sollazo.nbascore.models.TeamStatistic;

import java.util.List;

public class StatisticAdapter extends RecyclerView.Adapter<StatisticAdapter.StatisticViewHolder> {

    /**
     * Replaced as a whole by updateRecyclerView; positions index into it directly.
     */
    public List<TeamStatistic> statisticList;
    public boolean forATeam = false;

    public StatisticAdapter(List<TeamStatistic> statisticList) {
        this.statisticList = statisticList;
        forATeam = false;
    }

    @NonNull
    @Override
    public StatisticViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_statistic_item,parent,false);
        return new StatisticViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StatisticViewHolder holder, int position) {
        TeamStatistic statistic = statisticList.get(position);
        // The first entry gets a gray200 background but is filled with the same fields as every
        // other row; the others have none, as in rec_statistic_item.
        if(position == 0){
            holder.itemLay.setBackgroundColor(holder.itemLay.getContext().getResources().getColor(R.color.gray200));
        } else {
            holder.itemLay.setBackground(null);
        }
        // The last row has no divider; with 5 statistics that is row 4. A single row is both first
        // and last, so it is gray and has no divider.
        if(position == statisticList.size()-1){
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.titleTv.setText(statistic.getTitle());
        holder.offTv.setText(statistic.getVal_off());
        holder.deffTv.setText(statistic.getVal_deff());
    }

    @Override
    public int getItemCount() {
        return statisticList.size();
    }

    public class StatisticViewHolder extends RecyclerView.ViewHolder{
        public TextView titleTv , offTv ,deffTv;
        public View divider;
        public LinearLayout itemLay;

        public StatisticViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.rec_statistic_item_title_tv);
            deffTv = itemView.findViewById(R.id.rec_statistic_item_deff_tv);
            offTv = itemView.findViewById(R.id.rec_statistic_item_off_tv);
            itemLay = itemView.findViewById(R.id.rec_statistic_item_lay);
            divider = itemView.findViewById(R.id.rec_statistic_item_divider);
        }
    }

    /**
     * Keeps the given list reference without copying it, and every row is rebound.
     */
    public void updateRecyclerView(List<TeamStatistic> teamStatistic){
        this.statisticList = teamStatistic; notifyDataSetChanged();
    }
}
