/*
 * Lists a match's team statistics as rows of home value, title and away value, under a header row
 * at position 0. The header shows the home and away team names in gray on the light primary
 * background with an empty title. Data rows read the StatisticOfMatch at position minus one and
 * reset what the header changes, since any recycled view may have been bound as the header. The
 * team names come from the constructor and appear only in the header.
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
import com.sollazo.nbascore.models.StatisticOfMatch;

import java.util.List;

public class TeamStatsAdapter extends RecyclerView.Adapter<TeamStatsAdapter.TeamStatsViewHolder> {
    public List<StatisticOfMatch> statisticOfMatchList;
    public String away_name = "", home_name = "";

    public TeamStatsAdapter(List<StatisticOfMatch> statisticOfMatchList, String away_name, String home_name) {
        this.statisticOfMatchList = statisticOfMatchList;
        this.away_name = away_name;
        this.home_name = home_name;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the header alone.
        return statisticOfMatchList.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull TeamStatsViewHolder holder, int position) {


        if (position == 0) {
            // getDrawable on a color resource gives a drawable filled with that color.
            holder.parentLayout.setBackground(holder.itemView.getContext().getResources().getDrawable(R.color.colorPrimaryLight));
            holder.homeNumTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.gray600));
            holder.awayNumTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.gray600));
            holder.homeNumTv.setText(home_name);
            holder.awayNumTv.setText(away_name);
            // Blanks the title so a title left from a recycled data row doesn't appear in the
            // header.
            holder.titleTv.setText("");

        } else {
            StatisticOfMatch statisticOfMatch = statisticOfMatchList.get(position - 1);
            // A view last bound as the header gets back the look rec_team_stats_item gives.
            holder.parentLayout.setBackground(null);
            holder.homeNumTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.black));
            holder.awayNumTv.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.black));

            // The home value goes in homeNumTv and the away value in awayNumTv, under the matching
            // names the header put in those same cells.
            holder.homeNumTv.setText(statisticOfMatch.getH_num());
            holder.awayNumTv.setText(statisticOfMatch.getA_num());
            holder.titleTv.setText(statisticOfMatch.getTitle());

            // The final statistic sits at position size(), so only that row hides its divider;
            // with 8 statistics, position 8 hides it and positions 1 to 7 show it.
            if (position == statisticOfMatchList.size()) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        }


    }

    @NonNull
    @Override
    public TeamStatsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_team_stats_item, parent, false);
        TeamStatsViewHolder holder = new TeamStatsViewHolder(view);

        return holder;
    }

    public class TeamStatsViewHolder extends RecyclerView.ViewHolder {

        public TextView homeNumTv, awayNumTv, titleTv;
        public View dividerView;
        public LinearLayout parentLayout;

        public TeamStatsViewHolder(@NonNull View itemView) {
            super(itemView);

            homeNumTv = itemView.findViewById(R.id.rec_team_stat_item_homenum_tv);
            awayNumTv = itemView.findViewById(R.id.rec_team_stat_item_awaynum_tv);
            titleTv = itemView.findViewById(R.id.rec_team_stat_item_title_tv);
            parentLayout = itemView.findViewById(R.id.rec_team_stat_item_parent_linlay);
            dividerView = itemView.findViewById(R.id.rec_team_stat_item_divider);

        }
    }
}
