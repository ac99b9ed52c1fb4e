/*
 * Lists the plays of a match, one row per PlayTrackerOfMatch, showing its points, description and
 * time remaining beside a team image. The image comes from a bundled drawable named after the
 * lowercased team id when one exists, otherwise from a remote PNG loaded by Picasso. A gray flag
 * is shown when there is no team id or a load fails.
 */
package com.sollazo.nbascore.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.sollazo.nbascore.R;
import com.sollazo.nbascore.models.PlayTrackerOfMatch;

import java.util.List;

public class PlayTrackerAdapter extends RecyclerView.Adapter<PlayTrackerAdapter.PlayTrackerViewHolder> {

    /**
     * Read on every count and bind, so it must be non-null.
     */
    public List<PlayTrackerOfMatch> trackerOfMatchList;

    public PlayTrackerAdapter(List<PlayTrackerOfMatch> trackerOfMatchList) {
        this.trackerOfMatchList = trackerOfMatchList;
    }

    @Override
    public int getItemCount() {
        return trackerOfMatchList.size();
    }

    @NonNull
    @Override
    public PlayTrackerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_play_tracker_item,parent,false);
        return new PlayTrackerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlayTrackerViewHolder holder, int position) {
        PlayTrackerOfMatch playTrackerOfMatch=trackerOfMatchList.get(position);
        holder.pointsTextView.setText(playTrackerOfMatch.getPoints());
        holder.descriptionTextView.setText(playTrackerOfMatch.getDescription());
        holder.timeRemainingTextView.setText(playTrackerOfMatch.getTime_remaining());

        RequestCreator requestCreator;

        String nba_logo = playTrackerOfMatch.getTeam_id();

        // Lowercased because Android resource names cannot hold upper-case letters, so a
        // mixed-case id would never match a drawable.
        String nba_logo_lower_case = nba_logo == null ? null : nba_logo.toLowerCase();

        // A missing or empty team id shows the gray flag directly, without any lookup.
        if (nba_logo_lower_case != null && !TextUtils.isEmpty(nba_logo_lower_case)) {
            // Prefer a bundled drawable named after the team; fall back to the remote image
            int image_resource_id = holder.teamImageView.getContext().getResources().getIdentifier(nba_logo_lower_case, "drawable", holder.teamImageView.getContext().getPackageName());
            // getIdentifier returns 0 when no drawable has that name; a match is loaded locally
            // with the gray flag as its placeholder.
            if (image_resource_id != 0)
                requestCreator = Picasso.get().load(image_resource_id).placeholder(R.drawable.flaggray);
            else {
                // Repeats the lookup with the same lowercased name, and a hit again loads the
                // drawable locally.
                image_resource_id = holder.teamImageView.getContext().getResources().getIdentifier(nba_logo.toLowerCase(), "drawable", holder.teamImageView.getContext().getPackageName());
                if (image_resource_id == 0) {
                    // The file name is the lowercased id with all whitespace removed, so an id of
                    // "New York" requests newyork.png.
                    requestCreator = Picasso.get().load("http://images.example/nba_api/imgs/" + nba_logo_lower_case.toLowerCase().replaceAll("\\s+", "") + ".png");
                } else {
                    requestCreator = Picasso.get().load(image_resource_id).placeholder(R.drawable.flaggray);

                }
            }
            // The gray flag on error covers a failed remote fetch as well as a failed local load.
            requestCreator.error(R.drawable.flaggray).into(holder.teamImageView);

        } else {
            // No error drawable is set here, since the flag itself is what gets loaded.
            requestCreator = Picasso.get().load(R.drawable.flaggray);
            requestCreator.into(holder.teamImageView);
        }

    }

    /**
     * Holds the team image and the three text views of rec_play_tracker_item, found once per
     * created view.
     */
    public class PlayTrackerViewHolder extends RecyclerView.ViewHolder{

        public ImageView teamImageView;
        public TextView pointsTextView;
        public TextView descriptionTextView;
        public TextView timeRemainingTextView;

        public PlayTrackerViewHolder(@NonNull View itemView) {
            super(itemView);
            teamImageView=itemView.findViewById(R.id.rec_play_tracker_item_team_iv);
            pointsTextView=itemView.findViewById(R.id.rec_play_tracker_item_points_tv);
            descriptionTextView=itemView.findViewById(R.id.rec_play_tracker_item_description_tv);
            timeRemainingTextView=itemView.findViewById(R.id.rec_play_tracker_item_time_remaining_tv);
        }
    }
}
