/*
 * Supplies the team column of one group's standings table. Row 0 is a title row with the group
 * name, and each later row shows one Standing's rank, team name and logo; tapping the name opens
 * TeamDetailAtivity for that team. Names come from teamNames, keyed by team id, and the logo is
 * taken from bundled drawables before falling back to a remote image loaded through Picasso. Rows
 * are offset by one against standingList because of the title row, as in StandingAdapter, so both
 * columns align.
 */
package com.sollazo.nbascore.adapters;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.sollazo.nbascore.R;
import com.sollazo.nbascore.activities.TeamDetailAtivity;
import com.sollazo.nbascore.models.Standing;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandingTeamAdapter extends RecyclerView.Adapter<StandingTeamAdapter.StandingViewHolder> {

    public List<Standing> standingList;
    public String groupName;
    /**
     * Replaced by the constructor argument and looked up with each row's team id.
     */
    public Map<String,String> teamNames = new HashMap<>();

    public StandingTeamAdapter(String gname , List<Standing> teams , Map<String,String> teamNames){
        this.standingList = teams;
        this.groupName = gname;
        this.teamNames = teamNames;
    }

    @NonNull
    @Override
    public StandingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_standing_item_team,parent,false);
        return new StandingViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull StandingViewHolder holder, int position) {
        // Row 0 is the group title: logo and rank are hidden, and the row gets a gray300
        // background, an 84 px height and full width.
        if(position == 0){
            holder.teamNameTv.setText(" "+groupName);
            holder.teamNameTv.setTextSize(15);
            holder.teamNameTv.setTextColor(holder.teamNameTv.getContext().getResources().getColor(R.color.gray800));
            holder.teamLogoLay.setVisibility(View.GONE);
            holder.rankTv.setVisibility(View.GONE);
            holder.teamLay.setBackgroundColor(holder.teamLay.getContext().getResources().getColor(R.color.gray300));
            ViewGroup.LayoutParams params = holder.teamLay.getLayoutParams();
            params.height = 84; params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.teamLay.setLayoutParams(params);
            holder.divider.setVisibility(View.INVISIBLE);
        }else {
            // Data rows are offset by one for the title, so position 1 shows standingList entry 0.
            Standing st = standingList.get(position - 1);
            String teamId = st.getTeam_id();
            // A view last bound as the title row gets back the look rec_standing_item_team gives.
            holder.teamNameTv.setTextSize(14);
            holder.teamNameTv.setTextColor(holder.teamNameTv.getContext().getResources().getColor(R.color.black));
            holder.teamLogoLay.setVisibility(View.VISIBLE);
            holder.rankTv.setVisibility(View.VISIBLE);
            holder.teamLay.setBackground(null);
            ViewGroup.LayoutParams params = holder.teamLay.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.teamLay.setLayoutParams(params);

            // The rank comes from the Standing, not from the row position.
            holder.rankTv.setText(String.valueOf(st.getRank()));

            String tname = teamNames.get(teamId);
            holder.teamNameTv.setText(tname);
            //img :
            RequestCreator requestCreator;
            // Without a known name, the gray flag is shown directly and no lookup is tried.
            if (tname == null || TextUtils.isEmpty(tname)) {
                requestCreator = Picasso.get().load(R.drawable.flaggray);
            } else {
                // The logo is tried from three sources in order: a drawable named exactly as the
                // team name, then one named after the lowercased id, then a remote image named
                // after the id with whitespace removed. getIdentifier returns 0 when a drawable is
                // absent.
                int id = holder.teamLogoIv.getContext().getResources().getIdentifier(tname, "drawable", holder.teamLogoIv.getContext().getPackageName());
                if (id != 0) { requestCreator = Picasso.get().load(id).placeholder(R.drawable.flaggray); }
                else {
                    id = holder.teamLogoIv.getContext().getResources().getIdentifier(teamId.toLowerCase(), "drawable", holder.teamLogoIv.getContext().getPackageName());
                    if (id != 0) { requestCreator = Picasso.get().load(id).placeholder(R.drawable.flaggray); }
                    else {
                        String imgT = "http://images.example/nba_api/imgs/" + teamId.toLowerCase().replaceAll("\\s+", "")+".png";
                        requestCreator = Picasso.get().load(imgT) ;
                    }
                }
                // A failed load from any of the three sources ends on the gray flag.
                requestCreator.error(R.drawable.flaggray);
            }
            requestCreator.into(holder.teamLogoIv);
            // Each bind sets a new listener that captures this row's teamId; the detail screen is
            // opened with that id and detail_item "home".
            holder.teamNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.teamNameTv.getContext().startActivity(new Intent(holder.itemView.getContext(), TeamDetailAtivity.class).putExtra("team_id",teamId).putExtra("detail_item","home"));
                }
            });
            // Only the last data row, where position equals the list size, hides its divider.
            if(position == standingList.size()){
                holder.divider.setVisibility(View.INVISIBLE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the group title, shown even for an empty group.
        return standingList.size() + 1;
    }

    public class StandingViewHolder extends RecyclerView.ViewHolder{
        public RelativeLayout teamLogoLay;
        public View divider;
        public LinearLayout teamLay;
        public ImageView teamLogoIv;
        public TextView teamNameTv , rankTv;

        public StandingViewHolder(@NonNull View itemView) {
            super(itemView);
            teamLogoLay = itemView.findViewById(R.id.rec_standing_item_team_iv_rellay);
            teamLogoIv = itemView.findViewById(R.id.rec_standing_item_team_iv);
            rankTv = itemView.findViewById(R.id.rec_standing_item_rank_tv);
            teamNameTv = itemView.findViewById(R.id.rec_standing_item_team_name_tv);
            divider = itemView.findViewById(R.id.rec_standing_item_team_divider);
            teamLay = itemView.findViewById(R.id.rec_standing_item_team_linlay);
        }
    }
}
