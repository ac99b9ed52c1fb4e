/*
 * Shows a row of team logos that the user taps to pick a team. Each bind draws the circle
 * background from selected_position, then picks the logo source: a drawable named by the team's
 * logo, else one named by the lowercased team id, else an image URL built from the logo name, with
 * the gray flag as fallback. A tap reports the team to the listener, records its position and
 * rebinds every item, so only the new choice shows the accent circle.
 */
package com.sollazo.nbascore.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.sollazo.nbascore.R;
import com.sollazo.nbascore.models.Team;

import java.util.List;

public class TeamLogoAdapter extends RecyclerView.Adapter<TeamLogoAdapter.PlayersViewHolder> {

    public List<Team> teamList;
    public TeamLogoItemClickListener listener;
    /**
     * -1 matches no position, so no logo starts highlighted.
     */
    public int selected_position = -1; // Variable to store selected Position

    public TeamLogoAdapter(List<Team> teamList, TeamLogoItemClickListener listener) {
        this.teamList = teamList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return teamList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PlayersViewHolder holder, final int position) {

        final Team team = teamList.get(position);
        String team_id = team.getTeam_id();
        String team_logo = team.getTeam_logo();

        if (position == selected_position) {
            //According to selected Position
            holder.itemLayout.setBackground(holder.itemLayout.getContext().getResources().getDrawable(R.drawable.circle_accent));
        } else {
            holder.itemLayout.setBackground(holder.itemLayout.getContext().getResources().getDrawable(R.drawable.circle_primary_light));
        }

        RequestCreator requestCreator;
        // A null or empty logo name skips every lookup and shows the gray flag.
        if (team_logo != null && !TextUtils.isEmpty(team_logo)) {
            // getIdentifier returns 0 when the app package has no drawable of that name, which
            // moves the lookup on to the team id.
            int drawableResourceId = holder.itemLayout.getContext().getResources().getIdentifier(team_logo, "drawable", holder.itemLayout.getContext().getPackageName());

            if (drawableResourceId != 0) {
                requestCreator = Picasso.get().load(drawableResourceId).placeholder(R.drawable.flaggray);
            } else {
                int drawableResourceId_ = holder.itemLayout.getContext().getResources().getIdentifier(team_id.toLowerCase(), "drawable", holder.itemLayout.getContext().getPackageName());
                if (drawableResourceId_ == 0) {
                    // Lowercases the logo name and strips all whitespace: a logo value "Red Hawks"
                    // becomes redhawks.png. This source gets no placeholder, only the error image
                    // below.
                    String url = "http://images.example/nba_api/imgs/" + team_logo.toLowerCase().replaceAll("\\s+", "") + ".png";
                    requestCreator = Picasso.get().load(url);
                } else {
                    requestCreator = Picasso.get().load(drawableResourceId_).placeholder(R.drawable.flaggray);
                }
            }
            // Any failed load from the chosen source, the URL included, ends on the gray flag.
            requestCreator.error(R.drawable.flaggray);
        } else {
            requestCreator = Picasso.get().load(R.drawable.flaggray);
        }
        requestCreator.into(holder.logoIv);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, a tap does nothing, so the highlight never moves.
                if (listener != null) {
                    listener.onTeamLogoClickListener(team);

                    // position is the one captured when this item was bound; notifyDataSetChanged
                    // rebinds all items so the old highlight is cleared.
                    selected_position = position;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @NonNull
    @Override
    public PlayersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_team_logo_item, parent, false);
        PlayersViewHolder holder = new PlayersViewHolder(view);

        return holder;
    }

    public class PlayersViewHolder extends RecyclerView.ViewHolder {


        public ImageView logoIv;
        public LinearLayout itemLayout;

        public PlayersViewHolder(View itemView) {
            super(itemView);

            logoIv = itemView.findViewById(R.id.rec_team_logo_item_img_iv);
            itemLayout = itemView.findViewById(R.id.rec_team_logo_item_linlay);
        }
    }

    public interface TeamLogoItemClickListener {
        void onTeamLogoClickListener(Team team);
    }
}
