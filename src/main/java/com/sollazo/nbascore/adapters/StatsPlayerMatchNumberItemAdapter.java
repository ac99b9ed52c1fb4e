/*
 * Shows one match's player stat numbers as a grid of rows. Position 0 is a header of column
 * labels, and each later position shows the PlayerStatsOfMatch at position minus one, so there is
 * one more row than players. Every row inflates the same layout with thirteen number cells, and
 * onBindViewHolder restyles a recycled view either way: makeTitleRow sets labels, size and gray
 * color for the header, while the player branch resets background, height, size and color before
 * writing numbers. The public positionGroup field is read only while the header is bound, so it
 * should be set before binding; its "Assists/Turnovers" value hides four header columns.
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
import com.sollazo.nbascore.models.PlayerStatsOfMatch;

import java.util.List;

public class StatsPlayerMatchNumberItemAdapter  extends RecyclerView.Adapter<StatsPlayerMatchNumberItemAdapter.StatsPlayerMatchNumberViewHolder> {

    /**
     * Rows are read by index, position minus one; the reference is kept as given, so changes to
     * the list show only after the adapter is notified.
     */
    public List<PlayerStatsOfMatch>playerList;
    public String game_id = "";
    /**
     * Compared with equals in makeTitleRow, so it must not be null; the empty default leaves every
     * header column as the view already had it.
     */
    public String positionGroup = "";

    public StatsPlayerMatchNumberItemAdapter(List<PlayerStatsOfMatch>playerList, String game_id) {
        this.playerList = playerList;
        this.game_id = game_id;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header: 3 players give 4 rows, and positions 1 to 3 read list
        // indexes 0 to 2.
        return playerList.size()+1;
    }

    @Override
    public void onBindViewHolder(@NonNull StatsPlayerMatchNumberViewHolder holder, int position) {

        if (position==0){
            makeTitleRow(holder);
            //We build a title bar here

            holder.mainLayout.setBackground(holder.mainLayout.getContext().getResources().getDrawable(R.drawable.rectangle_gray_gradient_title_rec));
            // The header height is set in raw pixels, unlike the 40 dp player rows, so its
            // physical height depends on screen density.
            ViewGroup.LayoutParams layoutParams = holder.innerLayout.getLayoutParams();
            layoutParams.height = 85;
            holder.innerLayout.setLayoutParams(layoutParams);
            // The header never shows a divider below it.
            holder.dividerView.setVisibility(View.GONE);

        }else {
            // Subtracting one skips the header, so position 1 reads index 0.
            PlayerStatsOfMatch player = playerList.get(position - 1);
            // A view last bound as the header gets back the look rec_stats_plsyermatch_numbers_item
            // gives: no background, a 40 dp row and 13 sp black numbers.
            holder.mainLayout.setBackground(null);
            ViewGroup.LayoutParams layoutParams = holder.innerLayout.getLayoutParams();
            // Converts 40 dp to pixels; at a density of 2.75 this is Math.round(110.0), giving 110
            // px.
            layoutParams.height = Math.round(40 * holder.innerLayout.getResources().getDisplayMetrics().density);
            holder.innerLayout.setLayoutParams(layoutParams);
            // Size and color are reset on every player bind because makeTitleRow changes both on
            // whatever view it gets, and RecyclerView may hand that same view back here.
            for (TextView numberTv : new TextView[]{holder.pointsTv, holder.reboundsTv, holder.assistsTv, holder.fgTv, holder.threePtTv, holder.ftTv,
                    holder.foulsTv, holder.minutesTv, holder.stealsTv, holder.blocksTv, holder.turnoversTv, holder.plusMinusTv, holder.fptsTv}) {
                numberTv.setTextSize(13);
                numberTv.setTextColor(numberTv.getContext().getResources().getColor(R.color.black));
            }

            holder.pointsTv.setText(player.getPts());
            holder.reboundsTv.setText(player.getReb());
            holder.assistsTv.setText(player.getAst());
            holder.fgTv.setText(player.getFg());
            holder.threePtTv.setText(player.get_3pt());
            holder.ftTv.setText(player.getFt());
            holder.foulsTv.setText(player.getPf());
            holder.minutesTv.setText(player.getMin_());
            holder.stealsTv.setText(player.getStl());
            holder.blocksTv.setText(player.getBlk());
            holder.turnoversTv.setText(player.getTo_());
            holder.plusMinusTv.setText(player.getMore_less());
            holder.fptsTv.setText(player.getFpts());

            // The last player sits at position playerList.size(), so only that row hides its
            // divider; with 5 players, position 5 hides it and positions 1 to 4 show it.
            if(position==playerList.size()){
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }


        }




    }

    @NonNull
    @Override
    public StatsPlayerMatchNumberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and player rows share this one layout, and viewType is not read, which is why
        // onBindViewHolder must restyle every bound view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_stats_plsyermatch_numbers_item,parent,false);
        StatsPlayerMatchNumberViewHolder holder = new StatsPlayerMatchNumberViewHolder(view);

        return holder;
    }

    /**
     * Finds the divider, both layouts and the thirteen number cells once per inflated view, so
     * each bind only changes their contents and style.
     */
    public class StatsPlayerMatchNumberViewHolder extends RecyclerView.ViewHolder {

        public View dividerView;
        public LinearLayout mainLayout;
        public LinearLayout innerLayout;

        public TextView pointsTv,reboundsTv,assistsTv,fgTv,threePtTv,ftTv,foulsTv,minutesTv,stealsTv,blocksTv,turnoversTv,plusMinusTv,fptsTv;

        public StatsPlayerMatchNumberViewHolder(View itemView) {
            super(itemView);

            dividerView =  itemView.findViewById(R.id.rec_stats_playermatch_number_item_divider);


            // Cells num1 to num13 hold, in order, PTS, REB, AST, FG, 3PT, FT, PF, MIN, STL, BLK,
            // TO, +/- and FPTS, matching both the header labels and the player getters.
            pointsTv = itemView.findViewById(R.id.rec_stats_playermatch_item_num1_tv);
            reboundsTv = itemView.findViewById(R.id.rec_stats_playermatch_item_num2_tv);
            assistsTv = itemView.findViewById(R.id.rec_stats_playermatch_item_num3_tv);
            fgTv = itemView.findViewById(R.id.rec_stats_playermatch_item_num4_tv);
            threePtTv = itemView.findViewById(R.id.rec_stats_playermatch_item_num5_tv);
            ftTv = itemView.findViewById(R.id.rec_stats_playermatch_item_num6_tv);
            foulsTv = itemView.findViewById(R.id.rec_stats_playermatch_item_num7_tv);
            minutesTv = itemView.findViewById(R.id.rec_stats_playermatch_item_num8_tv);
            stealsTv = itemView.findViewById(R.id.rec_stats_playermatch_item_num9_tv);
            blocksTv = itemView.findViewById(R.id.rec_stats_playermatch_item_num10_tv);
            turnoversTv = itemView.findViewById(R.id.rec_stats_playermatch_item_num11_tv);
            plusMinusTv = itemView.findViewById(R.id.rec_stats_playermatch_item_num12_tv);
            fptsTv = itemView.findViewById(R.id.rec_stats_playermatch_item_num13_tv);

            mainLayout = itemView.findViewById(R.id.rec_stats_playermatch_number_item_main_lay);
            innerLayout = itemView.findViewById(R.id.rec_stats_playermatch_number_item_inner_lay);
        }
    }
    /**
     * Writes the column labels into the same cells that player rows fill with numbers, shrinks
     * them to 10 sp and grays them; onBindViewHolder sets the header background, height and
     * divider after this call.
     */
    private void makeTitleRow (StatsPlayerMatchNumberViewHolder holder){
        holder.pointsTv.setText("PTS");
        holder.reboundsTv.setText("REB");
        holder.assistsTv.setText("AST");
        holder.fgTv.setText("FG");
        holder.threePtTv.setText("3PT");
        holder.ftTv.setText("FT");
        holder.foulsTv.setText("PF");
        holder.minutesTv.setText("MIN");
        holder.stealsTv.setText("STL");
        holder.blocksTv.setText("BLK");
        holder.turnoversTv.setText("TO");
        holder.plusMinusTv.setText("+/-");
        holder.fptsTv.setText("FPTS");
        holder.pointsTv.setTextSize(10);
        holder.reboundsTv.setTextSize(10);
        holder.assistsTv.setTextSize(10);
        holder.fgTv.setTextSize(10);
        holder.threePtTv.setTextSize(10);
        holder.ftTv.setTextSize(10);
        holder.foulsTv.setTextSize(10);
        holder.minutesTv.setTextSize(10);
        holder.stealsTv.setTextSize(10);
        holder.blocksTv.setTextSize(10);
        holder.turnoversTv.setTextSize(10);
        holder.plusMinusTv.setTextSize(10);
        holder.fptsTv.setTextSize(10);
        holder.pointsTv.setTextColor(holder.pointsTv.getContext().getResources().getColor(R.color.gray600));
        holder.reboundsTv.setTextColor(holder.pointsTv.getContext().getResources().getColor(R.color.gray600));
        holder.assistsTv.setTextColor(holder.pointsTv.getContext().getResources().getColor(R.color.gray600));
        holder.fgTv.setTextColor(holder.pointsTv.getContext().getResources().getColor(R.color.gray600));
        holder.threePtTv.setTextColor(holder.pointsTv.getContext().getResources().getColor(R.color.gray600));
        holder.ftTv.setTextColor(holder.pointsTv.getContext().getResources().getColor(R.color.gray600));
        holder.foulsTv.setTextColor(holder.pointsTv.getContext().getResources().getColor(R.color.gray600));
        holder.minutesTv.setTextColor(holder.pointsTv.getContext().getResources().getColor(R.color.gray600));
        holder.stealsTv.setTextColor(holder.pointsTv.getContext().getResources().getColor(R.color.gray600));
        holder.blocksTv.setTextColor(holder.pointsTv.getContext().getResources().getColor(R.color.gray600));
        holder.turnoversTv.setTextColor(holder.pointsTv.getContext().getResources().getColor(R.color.gray600));
        holder.plusMinusTv.setTextColor(holder.pointsTv.getContext().getResources().getColor(R.color.gray600));
        holder.fptsTv.setTextColor(holder.pointsTv.getContext().getResources().getColor(R.color.gray600));

        // For this group, the PF, MIN, STL and BLK cells are set to GONE; any other group leaves
        // visibility as the view already had it.
        if (positionGroup.equals("Assists/Turnovers")){
            holder.foulsTv.setVisibility(View.GONE);
            holder.minutesTv.setVisibility(View.GONE);
            holder.stealsTv.setVisibility(View.GONE);
            holder.blocksTv.setVisibility(View.GONE);
        }
    }
}
