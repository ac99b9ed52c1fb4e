/*
 * Shows the numeric columns of a team stats table in a RecyclerView. Position 0 is a header row
 * whose ten column labels depend on the trimmed positionGroup, and every later position shows the
 * ten values of playerList.get(position - 1). getItemCount adds one row for the header, so a list
 * of n players gives n + 1 rows. Views are recycled between header and player positions, so each
 * branch of onBindViewHolder sets background, height, divider and text style again instead of
 * relying on the inflated layout. For "Assists/Turnovers" only six columns are used and views 7 to
 * 10 are hidden.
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

public class StatsItemAdapter extends RecyclerView.Adapter<StatsItemAdapter.StatsViewHolder> {

    /**
     * Replaced wholesale by the constructor and by updateRecyclerView; it may be null, which
     * getItemCount treats as a header-only table.
     */
    public List<StatsPlayer> playerList = new ArrayList<>();
    public String team_id = "";
    /**
     * Compared after trim(); only "Defense", "Scoring" and "Assists/Turnovers" produce header
     * labels, and any other value leaves the header blank.
     */
    public String positionGroup = "";

    public StatsItemAdapter(List<StatsPlayer> playerList, String team_id, String positionGroup) {
        this.playerList = playerList;
        this.team_id = team_id;
        this.positionGroup = positionGroup;
    }

    @NonNull
    @Override
    public StatsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's own size attributes apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_stats_numbers_item,parent,false);
        return new StatsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StatsViewHolder holder, int position) {

        // Position 0 is reserved for the header, so player rows start at 1.
        if (position == 0)
        {
            makeTitleRow(holder,positionGroup.trim());
            holder.mainLayout.setBackground(holder.mainLayout.getContext().getResources().getDrawable(R.drawable.rectangle_gray_gradient_title_rec));
            ViewGroup.LayoutParams plp = holder.innerLayout.getLayoutParams();
            // This is 70 raw pixels, not dp; the StatsNamesAdapter header uses the same 70, so
            // both header rows get the same height.
            plp.height = 70;
            holder.innerLayout.setLayoutParams(plp);
            // The header is drawn without a divider line below it.
            holder.divider.setVisibility(View.GONE);
        }
        else
        {
            // Shifted by one for the header: position 3 shows playerList.get(2).
            StatsPlayer stats = playerList.get(position-1);
            // A view last bound as the header gets back the look rec_stats_numbers_item gives:
            // no background, a 40 dp row, the divider and 13 sp black numbers.
            holder.mainLayout.setBackground(null);
            ViewGroup.LayoutParams plp = holder.innerLayout.getLayoutParams();
            // Converts 40 dp to pixels, e.g. 40 × 2.0 density = 80 px, and rounds to the nearest
            // whole pixel.
            plp.height = Math.round(40 * holder.innerLayout.getResources().getDisplayMetrics().density);
            holder.innerLayout.setLayoutParams(plp);
            holder.divider.setVisibility(View.VISIBLE);
            for (TextView numText : new TextView[]{holder.num1Text, holder.num2Text, holder.num3Text, holder.num4Text, holder.num5Text,
                    holder.num6Text, holder.num7Text, holder.num8Text, holder.num9Text, holder.num10Text}) {
                numText.setTextSize(13);
                numText.setTextColor(numText.getContext().getResources().getColor(R.color.black));
            }
            holder.num1Text.setText(stats.getNum1());
            holder.num2Text.setText(stats.getNum2());
            holder.num3Text.setText(stats.getNum3());
            holder.num4Text.setText(stats.getNum4());
            holder.num5Text.setText(stats.getNum5());
            holder.num6Text.setText(stats.getNum6());
            holder.num7Text.setText(stats.getNum7());
            holder.num8Text.setText(stats.getNum8());
            holder.num9Text.setText(stats.getNum9());
            holder.num10Text.setText(stats.getNum10());
            // This group fills only six columns, so views 7 to 10 are set to GONE and take no room
            // in the row, matching the six-label header.
            if (positionGroup.trim().equals("Assists/Turnovers")) {
                holder.num7Text.setVisibility(View.GONE);
                holder.num8Text.setVisibility(View.GONE);
                holder.num9Text.setVisibility(View.GONE);
                holder.num10Text.setVisibility(View.GONE);

            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give a single header row, so onBindViewHolder never
        // reads from the list in that case.
        if (playerList!=null)
            return playerList.size() + 1;
        else
            return 1;
    }

    /**
     * Looks up all twelve child views once per inflated row so binding does not repeat
     * findViewById.
     */
    public class StatsViewHolder extends RecyclerView.ViewHolder {

        public TextView num1Text,num2Text,num3Text,num4Text,num5Text,num6Text,num7Text,num8Text,num9Text,num10Text;
        public LinearLayout mainLayout,innerLayout;
        public View divider;
        public StatsViewHolder(View view) {
            super(view);
            divider = view.findViewById(R.id.rec_stats_number_item_divider);
            num1Text = view.findViewById(R.id.rec_stats_item_num1_tv);
            num2Text = view.findViewById(R.id.rec_stats_item_num2_tv);
            num3Text = view.findViewById(R.id.rec_stats_item_num3_tv);
            num4Text = view.findViewById(R.id.rec_stats_item_num4_tv);
            num5Text = view.findViewById(R.id.rec_stats_item_num5_tv);
            num6Text = view.findViewById(R.id.rec_stats_item_num6_tv);
            num7Text = view.findViewById(R.id.rec_stats_item_num7_tv);
            num8Text = view.findViewById(R.id.rec_stats_item_num8_tv);
            num9Text = view.findViewById(R.id.rec_stats_item_num9_tv);
            num10Text = view.findViewById(R.id.rec_stats_item_num10_tv);
            mainLayout = view.findViewById(R.id.rec_stats_number_item_main_lay);
            innerLayout = view.findViewById(R.id.rec_stats_number_item_inner_lay);

        }
    }

    // Fills the header row with the column labels of the given stats group
    private  void makeTitleRow(StatsViewHolder holder,String tag) {

        // Labels start empty, so an unknown tag gives a blank header and "Assists/Turnovers"
        // leaves labels 7 to 10 empty.
        String num1 = "";
        String num2 = "";
        String num3 = "";
        String num4 = "";
        String num5 = "";
        String num6 = "";
        String num7 = "";
        String num8 = "";
        String num9 = "";
        String num10 = "";

        switch (tag) {
            case "Defense":
                num1 = "GP";
                num2 = "GS";
                num3 = "OREB";
                num4 = "DREB";
                num5 = "REB";
                num6 = "RPG";
                num7 = "STL";
                num8 = "SPG";
                num9 = "BLK";
                num10 = "BPG";
                break;
            case "Scoring":
                num1 = "GP";
                num2 = "MPG";
                num3 = "PPG";
                num4 = "FGM";
                num5 = "FGA";
                num6 = "FG%";
                num7 = "3FGM";
                num8 = "3FG%";
                num9 = "FTM";
                num10 = "FT%";
                break;
            case "Assists/Turnovers":
                num1 = "GP";
                num2 = "GS";
                num3 = "AST";
                num4 = "APG";
                num5 = "TO";
                num6 = "A/TO";
                break;
        }
        holder.num1Text.setText(num1);
        holder.num2Text.setText(num2);
        holder.num3Text.setText(num3);
        holder.num4Text.setText(num4);
        holder.num5Text.setText(num5);
        holder.num6Text.setText(num6);
        holder.num7Text.setText(num7);
        holder.num8Text.setText(num8);
        holder.num9Text.setText(num9);
        holder.num10Text.setText(num10);
        // Header labels use 10 sp gray text; a view later rebound as a player row goes back to 13
        // sp black in onBindViewHolder.
        holder.num1Text.setTextSize(10);
        holder.num2Text.setTextSize(10);
        holder.num3Text.setTextSize(10);
        holder.num4Text.setTextSize(10);
        holder.num5Text.setTextSize(10);
        holder.num6Text.setTextSize(10);
        holder.num7Text.setTextSize(10);
        holder.num8Text.setTextSize(10);
        holder.num9Text.setTextSize(10);
        holder.num10Text.setTextSize(10);
        holder.num1Text.setTextColor(holder.num1Text.getContext().getResources().getColor(R.color.gray600));
        holder.num2Text.setTextColor(holder.num1Text.getContext().getResources().getColor(R.color.gray600));
        holder.num3Text.setTextColor(holder.num1Text.getContext().getResources().getColor(R.color.gray600));
        holder.num4Text.setTextColor(holder.num1Text.getContext().getResources().getColor(R.color.gray600));
        holder.num5Text.setTextColor(holder.num1Text.getContext().getResources().getColor(R.color.gray600));
        holder.num6Text.setTextColor(holder.num1Text.getContext().getResources().getColor(R.color.gray600));
        holder.num7Text.setTextColor(holder.num1Text.getContext().getResources().getColor(R.color.gray600));
        holder.num8Text.setTextColor(holder.num1Text.getContext().getResources().getColor(R.color.gray600));
        holder.num9Text.setTextColor(holder.num1Text.getContext().getResources().getColor(R.color.gray600));
        holder.num10Text.setTextColor(holder.num1Text.getContext().getResources().getColor(R.color.gray600));

        // Hides the same four columns as the player rows, so header and data columns stay aligned.
        if (tag.equals("Assists/Turnovers")) {
            holder.num7Text.setVisibility(View.GONE);
            holder.num8Text.setVisibility(View.GONE);
            holder.num9Text.setVisibility(View.GONE);
            holder.num10Text.setVisibility(View.GONE);
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, header included; positionGroup and the header labels
     * stay the same.
     */
    public void updateRecyclerView(List<StatsPlayer> statsPlayerList) {
        playerList = statsPlayerList;
        notifyDataSetChanged();
    }

}
