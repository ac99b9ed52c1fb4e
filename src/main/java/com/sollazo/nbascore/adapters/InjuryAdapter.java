/*
 * Shows a list of InjuryPlayer entries in rec_injury_item rows. Each row fills its text views from
 * the player's getters, loads a player photo from a remote URL built from the player id, and
 * passes the whole player to the listener when tapped.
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
import com.sollazo.nbascore.R;
import com.sollazo.nbascore.models.InjuryPlayer;

import java.util.List;

/**
 * The adapter keeps the list it is given rather than a copy; updateRecyclerView swaps that
 * reference and rebinds every row.
 */
public class InjuryAdapter extends RecyclerView.Adapter<InjuryAdapter.InjuryViewHolder> {
    public InjuryPlayerItemClickListener clickListener;
    public List<InjuryPlayer> injuryPlayerList;
    public boolean forATeam=false;

    public interface InjuryPlayerItemClickListener {
        void onInjuryPlayerItemClickListener(InjuryPlayer injuryPlayer);
    }

    /**
     * clickListener must be non-null by the time a row is tapped, because the click handler calls
     * it directly.
     */
    public InjuryAdapter(List<InjuryPlayer> injuryPlayerList,InjuryPlayerItemClickListener clickListener) {
        this.injuryPlayerList = injuryPlayerList;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public InjuryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_injury_item,parent,false);
        return new InjuryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InjuryAdapter.InjuryViewHolder holder, int position) {
        final InjuryPlayer injuryPlayer = injuryPlayerList.get(position);
        holder.injuryDate.setText(injuryPlayer.getInjury_date());
        holder.playerPosition.setText(injuryPlayer.getPlayer_pos());
        holder.playerName.setText(injuryPlayer.getPlayer_name());
        holder.injury.setText(injuryPlayer.getInjury());
        holder.injuryStatus.setText(injuryPlayer.getInjury_status());

        // The URL is the fixed base, then the player id, then ".png"; id "1234" requests
        // "<base>1234.png", and a null id is appended as the text "null".
        String img40Url="https://sports.cbsimg.net/images/basketball/nba/players/60x80/";
        StringBuilder urlStringBuild = new StringBuilder().append(img40Url);
        String playerId = injuryPlayer.getPlayer_id();


        urlStringBuild.append(playerId).append(".png");
        img40Url= urlStringBuild.toString();
        // The person icon is both placeholder and error image, so a recycled row never keeps the
        // previous player's photo while loading.
        Picasso.get().load(img40Url)
                .error(R.drawable.ic_person_black_24dp)
                .placeholder(R.drawable.ic_person_black_24dp)
                .into(holder.playerImage);



        // Passes the bound InjuryPlayer itself, captured as final, rather than the position, so
        // later list changes do not change which player is reported.
        holder.itemView.setOnClickListener(view -> {
            clickListener.onInjuryPlayerItemClickListener(injuryPlayer);

        });

    }
    @Override
    public int getItemCount() {
        return injuryPlayerList.size();
    }

    public class InjuryViewHolder extends RecyclerView.ViewHolder{
        public TextView playerName,playerPosition,injury,injuryStatus,injuryDate;
        public ImageView playerImage;
        public InjuryViewHolder(@NonNull View itemView) {
            super(itemView);
            injuryDate =itemView.findViewById(R.id.rec_injury_item_injury_date_tv);
            playerImage=itemView.findViewById(R.id.rec_injury_item_player_img_iv);
            playerName=itemView.findViewById(R.id.rec_injury_item_player_name_tv);
            playerPosition=itemView.findViewById(R.id.rec_injury_item_player_pos_tv);
            injury=itemView.findViewById(R.id.rec_injury_item_injury_tv);
            injuryStatus=itemView.findViewById(R.id.rec_injury_item_injury_status_tv);
        }

    }
    public void updateRecyclerView(List<InjuryPlayer> models) {
        this.injuryPlayerList = models;
        notifyDataSetChanged();
    }
}
