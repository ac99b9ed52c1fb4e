/*
 * Lists players, one row each with position, number, name, a photo fetched by player id and, when
 * a team-name map is given, the team name. Tapping a row hands that row's NbaPlayer to the
 * PlayerItemClickListener. updateRecyclerView swaps in a new list and redraws every row.
 */
package com.sollazo.nbascore.adapters;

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
import com.sollazo.nbascore.models.NbaPlayer;

import java.util.List;
import java.util.Map;

public class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.PlayersViewHolder> {

    public PlayerItemClickListener itemClickListener;

    public List<NbaPlayer> playerList;
    public Map<String, String> teamNameMap;
    public boolean forATeam=false;

    /**
     * Supplies the team-id-to-name map, so rows show a team name whenever the map is non-empty.
     */
    public PlayerAdapter(List<NbaPlayer> playerList, Map<String, String> teamNameMap, PlayerItemClickListener itemClickListener) {
        this.playerList = playerList;
        this.forATeam=true;
        this.teamNameMap = teamNameMap;
        this.itemClickListener = itemClickListener;
    }
    /**
     * Leaves teamNameMap null, so every row hides its team-name view.
     */
    public PlayerAdapter(List<NbaPlayer> playerList,PlayerItemClickListener itemClickListener) {
        this.playerList = playerList;
        this.forATeam=false;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return playerList.size();
    }

    @NonNull
    @Override
    public PlayersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_player_item, parent, false);
        return new PlayersViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlayersViewHolder holder, int position) {
        NbaPlayer nbaPlayer = playerList.get(position);

        // A null or empty map hides the view instead of showing a blank label; otherwise the name
        // is looked up by the player's team id.
        if(teamNameMap!=null&&teamNameMap.size()>0)
            holder.teamNameTextView.setText(teamNameMap.get(nbaPlayer.getTeam_id()));
        else
            holder.teamNameTextView.setVisibility(View.GONE);

        holder.playerPosTextView.setText(nbaPlayer.getPlayer_pos());
        // Converted to a String because TextView.setText(int) would treat the number as a string
        // resource id.
        holder.playerNumberTextView.setText(String.valueOf(nbaPlayer.getPlayer_number()));
        holder.playerNameTextView.setText(nbaPlayer.getPlayer_name());
        // The photo address is built from the player id alone; the person icon shows while loading
        // and stays if the fetch fails.
        final String player_img_url = "https://sports.cbsimg.net/images/basketball/nba/players/60x80/" + nbaPlayer.getPlayer_id() + ".png";
        RequestCreator requestCreator = Picasso.get().load(player_img_url);
        requestCreator.error(R.drawable.ic_person_black_24dp).placeholder(R.drawable.ic_person_black_24dp).into(holder.playerImageView);

        // Set on every bind so a recycled row reports the player it now shows, not the one it held
        // before.
        holder.itemView.setOnClickListener(v->{
            itemClickListener.onPlayerItemClickListener(nbaPlayer);
        });
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound
     * without item animations.
     */
    public void updateRecyclerView(List<NbaPlayer> playerList) {
        this.playerList = playerList;
        notifyDataSetChanged();
    }

    public class PlayersViewHolder extends RecyclerView.ViewHolder {

        public ImageView playerImageView;
        public TextView playerNumberTextView;
        public TextView playerNameTextView;
        public TextView playerPosTextView;
        public View dividerView;
        public TextView teamNameTextView;

        public PlayersViewHolder(View itemView) {
            super(itemView);

            playerImageView = itemView.findViewById(R.id.rec_player_item_player_img_iv);
            playerNumberTextView = itemView.findViewById(R.id.rec_player_item_player_no_tv);
            playerNameTextView = itemView.findViewById(R.id.rec_player_item_player_name_tv);
            playerPosTextView = itemView.findViewById(R.id.rec_player_item_player_pos_tv);
            dividerView=itemView.findViewById(R.id.rec_player_item_divider);
            teamNameTextView=itemView.findViewById(R.id.rec_player_item_player_teamName_tv);
        }
    }

    /**
     * Receives the tapped row's player, once per tap.
     */
    public interface PlayerItemClickListener{
        void onPlayerItemClickListener(NbaPlayer nbaPlayer);
    }

}
