/*
 * Shows one team's schedule as a list: each Schedule row is bound into rec_schedule_item with the
 * date, time, the opponent's name and logo, a home/away marker, a won/lost score, and optional
 * stadium, TV and ticket sections. myTeamId, set at construction, decides which side of each game
 * is the opponent and which half of the result string holds this team's score. teamsMap turns the
 * opponent id into the name shown. Logos come from a bundled drawable named after the id, or else
 * from a remote image loaded through Picasso. updateRecyclerView swaps in a new list and redraws
 * every row.
 */
package com.sollazo.nbascore.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.sollazo.nbascore.R;
import com.sollazo.nbascore.models.Schedule;

import java.util.List;
import java.util.Map;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder> {

    /**
     * Read by getItemCount and onBindViewHolder, and replaced as a whole by updateRecyclerView.
     */
    public List<Schedule> scheduleList;
    /**
     * Maps a team id from Schedule to the name shown; an id missing from the map yields null,
     * which setText shows as empty text.
     */
    public Map<String,String> teamsMap;
    /**
     * Overwritten on every bind with the opponent name of the row just bound, so it only ever
     * holds the latest one.
     */
    public String currentTeamName="";
    /**
     * Id of the team whose schedule this is; it is compared with the away and home ids and
     * searched for in the result string.
     */
    public String myTeamId = "";

    public ScheduleAdapter(List<Schedule> scheduleList, Map<String,String> teamsMap,String my_teamId){
        this.teamsMap = teamsMap;
        this.scheduleList = scheduleList;
        this.myTeamId = my_teamId;
    }

    @Override
    public int getItemCount() {
        return scheduleList.size();
    }

    @NonNull
    @Override
    public ScheduleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_schedule_item,parent,false);
        return new ScheduleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScheduleViewHolder holder, int position) {
        Schedule sch = scheduleList.get(position);
        if(sch != null){
            holder.dateTv.setText(sch.getGame_date()); //game date
            holder.timeTv.setText(sch.getGame_time()); // time
            String a_id = sch.getAway_id(); String h_id =sch.getHome_id();
            // The opponent is the side that is not myTeamId. When the away id is absent or is
            // ours, the home team is the opponent and "@" is shown. Otherwise the away team is the
            // opponent and "vs" is shown.
            if(a_id==null || TextUtils.isEmpty(a_id) || a_id.equals(myTeamId)) {
                // When neither id names another team, no name, logo or marker is written for this
                // row.
                if (h_id == null || TextUtils.isEmpty(h_id) || h_id.equals(myTeamId)) { }
                else{
                    currentTeamName = teamsMap.get(h_id);
                    holder.teamNameTv.setText(currentTeamName);
                    //img :
                    RequestCreator requestCreator ;
                    if (!TextUtils.isEmpty(h_id)) {
                        // getIdentifier returns 0 when no drawable has this name; for example, id
                        // "BOS" is looked up as the drawable "bos".
                        int id = holder.teamNameTv.getContext().getResources().getIdentifier(h_id.toLowerCase(), "drawable", holder.teamNameTv.getContext().getPackageName());
                        if (id != 0) { requestCreator = Picasso.get().load(id).placeholder(R.drawable.flaggray); }
                        else {
                            // Remote fallback named after the id, lowercased and with all
                            // whitespace removed, so "New York" becomes "newyork.png".
                            String imgT = "http://images.example/nba_api/imgs/" + h_id.toLowerCase().replaceAll("\\s+", "") + ".png";
                            requestCreator = Picasso.get().load(imgT)      ;
                        }
                        // Any failed load, bundled or remote, ends on the gray flag.
                        requestCreator.error(R.drawable.flaggray);
                    } else { requestCreator = Picasso.get().load(R.drawable.flaggray);}
                    requestCreator.into(holder.teamLogoIv);
                    holder.homeAwayTv.setText("@");
                }
            } else{
                currentTeamName = teamsMap.get(a_id);
                holder.teamNameTv.setText(currentTeamName);
                //img :
                RequestCreator requestCreator ;
                if (!TextUtils.isEmpty(a_id)) {
                    int id = holder.teamNameTv.getContext().getResources().getIdentifier(a_id.toLowerCase(), "drawable", holder.teamNameTv.getContext().getPackageName());
                    if (id != 0) { requestCreator = Picasso.get().load(id).placeholder(R.drawable.flaggray); }
                    else {
                        String imgT = "http://images.example/nba_api/imgs/" + a_id.toLowerCase().replaceAll("\\s+", "") + ".png";
                        requestCreator = Picasso.get().load(imgT)      ;
                    }
                    requestCreator.error(R.drawable.flaggray);
                } else { requestCreator = Picasso.get().load(R.drawable.flaggray); }
                requestCreator.into(holder.teamLogoIv);
                holder.homeAwayTv.setText("vs");
            }
            // The week label is always cleared.
            holder.weekTv.setText(""); //week
            //score
            String g_result = sch.getGame_result();
            // A missing or empty result blanks both score views.
            if(g_result==null || TextUtils.isEmpty(g_result) || g_result.equals("")){
                holder.scoreTv.setText("");
                holder.scoreNumberTv.setText("");
            }else {
                // The result is read as two halves joined by " - ", each with a team id and its
                // points, as in "BOS 110 - NYK 102"; without that separator the score views are
                // left untouched.
                String[] results = g_result.split(" - ");
                int score = 0, score2 = 0;
                if(results.length>1){
                    // The half containing myTeamId is ours. With myTeamId "BOS", "BOS 110" gives
                    // score 110 and "NYK 102" gives score2 102, shown as "110-102" with W.
                    // Everything but digits and dots is stripped before parsing, so a half with no
                    // digits, or with a dot, makes Integer.valueOf throw NumberFormatException.
                    if(results[0].contains(myTeamId)){
                        String scr = results[0].replaceAll("[^\\d.]", "").trim();
                        String scr2 = results[1].replaceAll("[^\\d.]", "");
                        score = Integer.valueOf(scr);
                        score2 = Integer.valueOf(scr2);
                    }
                    else if(results[1].contains(myTeamId)){
                        // Here the second half is ours, so the parsed values swap: score takes the
                        // second half's points and score2 the first half's.
                        String scr = results[0].replaceAll("[^\\d.]", "");
                        String scr2 = results[1].replaceAll("[^\\d.]", "").trim();
                        score = Integer.valueOf(scr2);
                        score2 = Integer.valueOf(scr);
                    }
                    // If neither half contains myTeamId, both scores stay 0 and the row shows
                    // "0-0" with L. A tie also counts as L, because only a strictly higher score
                    // is a win.
                    if(score > score2){
                        String wl = score+"-"+score2;
                        holder.scoreNumberTv.setText(wl);
                        holder.scoreTv.setText(" W ");
                        holder.scoreTv.setTextColor(holder.scoreNumberTv.getContext().getResources().getColor(R.color.green));
                    }else{
                        String wl = score+"-"+score2;
                        holder.scoreNumberTv.setText(wl);
                        holder.scoreTv.setText(" L ");
                        holder.scoreTv.setTextColor(holder.scoreNumberTv.getContext().getResources().getColor(R.color.red));
                    }
                }
            }

            //stadium
            String stad = sch.getStadium();
            // A missing stadium hides the whole stadium layout instead of leaving an empty label.
            if(stad==null || TextUtils.isEmpty(stad) || stad.equals("")){
                holder.stadiumLay.setVisibility(View.GONE); }
            else{
                holder.stadiumTv.setText(stad); holder.stadiumLay.setVisibility(View.VISIBLE); }
            //tv channel
            String tv = sch.getGame_tv();
            if(tv==null || TextUtils.isEmpty(tv) || tv.equals("")){
                holder.tvChannelIc.setVisibility(View.GONE); }
            else{
                holder.tvChannelTv.setText(tv); holder.tvChannelIc.setVisibility(View.VISIBLE); }
            // Ticket and separator visibility is set only for games whose done flag is 0.
            if(sch.getGame_done()==0) {
                //ticket
                String ticket_title = sch.getTicket_title();
                if (ticket_title == null || TextUtils.isEmpty(ticket_title) || ticket_title.equals("")) {
                    holder.buyTicketIc.setVisibility(View.GONE);
                } else {
                    holder.buyTicketTv.setText(ticket_title);
                    holder.buyTicketIc.setVisibility(View.VISIBLE);
                }
                //separator
                if (ticket_title == null || TextUtils.isEmpty(ticket_title) || ticket_title.equals("")) {
                    holder.tvTicketLay.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.GONE);
                } else {
                    if (tv == null || TextUtils.isEmpty(tv) || tv.equals("")) {
                        holder.tvTicketLay.setVisibility(View.GONE);
                        holder.divider.setVisibility(View.GONE);
                    } else {
                        holder.tvTicketLay.setVisibility(View.VISIBLE);
                        holder.divider.setVisibility(View.VISIBLE);
                    }
                }
            }
            //ticket
            holder.buyTicketIc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = sch.getTicket_link();
                    // With no link, the tap does nothing.
                    if (TextUtils.isEmpty(url)) return;
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    try {
                        holder.buyTicketIc.getContext().startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        // no app on the device opens the link
                    }
                }
            });
        }
    }



    /**
     * Returning the position makes every row its own view type, so RecyclerView only reuses a
     * holder for the position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Keeps the given list reference without copying it, then has RecyclerView rebind every
     * visible row.
     */
    public void updateRecyclerView(List<Schedule> schedules){
       this.scheduleList = schedules;
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one rec_schedule_item row, looked up once when the holder is created.
     */
    public class ScheduleViewHolder extends RecyclerView.ViewHolder{

        public TextView dateTv, timeTv, teamNameTv, tvChannelTv, buyTicketTv, scoreTv, scoreNumberTv, weekTv, stadiumTv, homeAwayTv;
        public ImageView teamLogoIv , tvChannelIc, buyTicketIc;
        public View divider;
        public LinearLayout stadiumLay , tvTicketLay, teamsLay;

        public ScheduleViewHolder(@NonNull View itemView) {
            super(itemView);
            dateTv = itemView.findViewById(R.id.rec_schedule_item_date);
            timeTv = itemView.findViewById(R.id.rec_schedule_item_time);
            teamLogoIv = itemView.findViewById(R.id.rec_schedule_item_team_logo_iv);
            teamNameTv = itemView.findViewById(R.id.rec_schedule_item_team_name_tv);
            homeAwayTv = itemView.findViewById(R.id.rec_schedule_item_h_a_tv);
            stadiumTv = itemView.findViewById(R.id.rec_schedule_item_stadium_tv);
            tvChannelIc = itemView.findViewById(R.id.rec_schedule_item_tvchannel_ic);
            tvChannelTv = itemView.findViewById(R.id.rec_schedule_item_tvchannel_tv);
            buyTicketIc = itemView.findViewById(R.id.rec_schedule_item_buyticket_ic);
            buyTicketTv = itemView.findViewById(R.id.rec_schedule_item_buyticket_tv);
            scoreTv = itemView.findViewById(R.id.rec_schedule_item_score);
            scoreNumberTv = itemView.findViewById(R.id.rec_schedule_item_score_number);
            weekTv = itemView.findViewById(R.id.rec_schedule_item_week);
            stadiumLay = itemView.findViewById(R.id.rec_schedule_item_stadium_lay);
            tvTicketLay = itemView.findViewById(R.id.rec_schedule_item_tvticket_lay);
            teamsLay = itemView.findViewById(R.id.rec_schedule_item_teams_lay);
            divider = itemView.findViewById(R.id.rec_schedule_item_divider);
        }
    }
}
