/*
 * Binds a list of GameScoreSchedule rows to rec_score_item views, one row per game. For each row,
 * onBindViewHolder first looks up an OddScore with the same game id. It then picks what the two
 * score views show: the game's own line scores, the OddScore's line scores or odds, or the
 * schedule's odds. It maps team ids to names through teamsMap, shows either a result or a
 * converted start time with optional TV and ticket info, and loads each team logo from a bundled
 * drawable or a remote URL. Taps on either team area go to the GameItemClickedListener, and
 * updateRecyclerView swaps the list and rebinds every row.
 */
package com.sollazo.nbascore.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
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
import com.sollazo.nbascore.ConvertTimesToLocale;
import com.sollazo.nbascore.R;
import com.sollazo.nbascore.models.GameScore;
import com.sollazo.nbascore.models.GameScoreSchedule;
import com.sollazo.nbascore.models.OddScore;
import com.sollazo.nbascore.models.Schedule;

import java.util.List;
import java.util.Map;

public class GamesAdapter extends RecyclerView.Adapter<GamesAdapter.GamesViewHolder> {
    /**
     * Shared by all rows; converts the joined date and time string for games that are not shown as
     * finished.
     */
    public ConvertTimesToLocale timeConverter;
    public String logTag="gamesadapter";
    /**
     * Passed back unchanged with every row tap, so the listener can tell which adapter the tap
     * came from.
     */
    public String sourceTag = "";
    public GameItemClickedListener listener;
    public List<GameScoreSchedule> gameScheduleList;
    public List<GameScore> gameScoreList;
    public List<Schedule> scheduleList;
    /**
     * Stays null when the four-argument constructor is used, so every lookup in
     * fetchOddScoreOfMatch returns null.
     */
    public List<OddScore> oddScoreList;
    /**
     * Team id to display name; ids with no entry are shown as the raw id.
     */
    public Map<String, String> teamsMap;
    /**
     * Overwritten on each bind, so these two fields only hold the names of the most recently bound
     * row.
     */
    public String awayTeamName = "";
    public String homeTeamName = "";
    /**
     * When true, every row takes the result branch in onBindViewHolder, even if its game_done is
     * not 1.
     */
    public boolean isPastDay = false;

    /**
     * Implemented by the host; receives the adapter's sourceTag and the tapped row's
     * GameScoreSchedule.
     */
    public interface GameItemClickedListener {
        void onGameItemDetailClickedListener(String source, GameScoreSchedule gameScoreSchedule);
    }

    /**
     * Leaves isPastDay false and oddScoreList null, so score views fall back to the schedule's own
     * odds unless the game is finished with line scores.
     */
    public GamesAdapter(List<GameScoreSchedule> matchScheduleList, Map<String, String> teamsMap, GameItemClickedListener listener, String sourceTag) {
        this.listener = listener;
        this.teamsMap = teamsMap;
        this.gameScheduleList = matchScheduleList;
        this.sourceTag = sourceTag;
        timeConverter = new ConvertTimesToLocale();


    }

    public GamesAdapter(List<GameScoreSchedule> matchScheduleList, Map<String, String> teamsMap, GameItemClickedListener listener, String sourceTag, boolean isPastDay, List<OddScore> oddScoreList) {
        this.listener = listener;
        this.teamsMap = teamsMap;
        this.gameScheduleList = matchScheduleList;
        this.sourceTag = sourceTag;
        this.isPastDay = isPastDay;
        this.oddScoreList = oddScoreList;
        timeConverter = new ConvertTimesToLocale();
    }

    /**
     * Linear scan that returns the first OddScore whose game id equals game_id. It returns null
     * when the list is null or has no match, and it runs once per bind, so cost grows with list
     * size times visible rows.
     */
    private OddScore fetchOddScoreOfMatch(String game_id) {
        OddScore scoreOfmatch = null;
        if (oddScoreList != null)
            for (int i = 0; i < oddScoreList.size(); i++) {
                if (oddScoreList.get(i).getGame_id().equals(game_id)) {
                    scoreOfmatch = oddScoreList.get(i);
                    Log.d(logTag, "oddScoreOfMatch :" + i + scoreOfmatch.getGame_id());
                    break;
                }
            }
        return scoreOfmatch;
    }

    @NonNull
    @Override
    public GamesAdapter.GamesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_score_item, parent, false);
        return new GamesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GamesAdapter.GamesViewHolder holder, int position) {
        // Captured as final because the click lambdas below read it after this method returns.
        final GameScoreSchedule gameSchedule = gameScheduleList.get(position);
        OddScore oddScoreOfMatch = fetchOddScoreOfMatch(gameSchedule.getGame_id());
        Log.d(logTag, "onBindViewHolder");
        String away_odds = "";
        String home_odds = "";

        String away_score = gameSchedule.getAway_score();
        String home_score = gameSchedule.getHome_score();
        holder.awayRecord.setText(gameSchedule.getAway_record());
        holder.homeRecord.setText(gameSchedule.getHome_record());
        String away_quarter_score = gameSchedule.getAway_score_line();
        String home_quarter_score = gameSchedule.getHome_score_line();


        // The game's own line scores win only when game_done is 1, the home line is non-empty and
        // at least one score is not "-". For example, done=1, home line "25 30 20 24", scores "99"
        // and "-" shows the line scores; scores "-" and "-" falls through to the odds branches.
        if (gameSchedule.getGame_done() == 1 && home_quarter_score != null && !TextUtils.isEmpty(home_quarter_score) && (!away_score.equals("-") || !home_score.equals("-"))) {
            holder.awayOddsScore.setText(away_quarter_score);
            holder.homeOddsScore.setText(home_quarter_score);
        } else if (oddScoreOfMatch != null) {
            away_odds = oddScoreOfMatch.getAway_odds();
            home_odds = oddScoreOfMatch.getHome_odds();
            away_quarter_score = oddScoreOfMatch.getAway_score_line();
            home_quarter_score = oddScoreOfMatch.getHome_score_line();
            Log.d(logTag, "away_odds : " + away_odds);
            Log.d(logTag, " home_odds: " + home_odds);
            Log.d(logTag, "away_score_line : " + away_quarter_score);
            Log.d(logTag, "home_score_line : " + home_quarter_score);
            // OddScore line scores are used only when both are non-null, non-empty and equal to
            // neither literal pattern "-_-_-_-" nor "___"; otherwise the odds are tried next.
            if (away_quarter_score != null && !away_quarter_score.equals("") && home_quarter_score != null && !home_quarter_score.equals("")&&!away_quarter_score.equals("-_-_-_-")&&!home_quarter_score.equals("-_-_-_-")&&!away_quarter_score.equals("___")&&!home_quarter_score.equals("___")) {
                holder.awayOddsScore.setText(away_quarter_score);
                holder.homeOddsScore.setText(home_quarter_score);
            } else if (away_odds != null && !away_odds.equals("") && home_odds != null && !home_odds.equals("")) {
                holder.awayOddsScore.setText(away_odds);
                holder.homeOddsScore.setText(home_odds);

            }

        } else {
            // With no matching OddScore, the schedule's own odds are shown as they are, even if
            // null or empty.
            Log.d(logTag,"oddScoreOfMatch is null");
            holder.awayOddsScore.setText(gameSchedule.getAway_odds());
            holder.homeOddsScore.setText(gameSchedule.getHome_odds());
        }
        String away_id = gameSchedule.getAway_id();
        String home_id = gameSchedule.getHome_id();

        // A null or empty id leaves the name view untouched; otherwise it shows the mapped name
        // or, failing that, the id itself.
        if (away_id != null && !TextUtils.isEmpty(away_id)) {
            if (teamsMap.containsKey(away_id))
                awayTeamName = teamsMap.get(away_id);
            else
                awayTeamName = away_id;
            holder.awayName.setText(awayTeamName);
        }

        if (home_id != null && !TextUtils.isEmpty(home_id)) {
            if (teamsMap.containsKey(home_id))
                homeTeamName = teamsMap.get(home_id);
            else
                homeTeamName = home_id;
            holder.homeName.setText(homeTeamName);
        }
        String tvChannel = gameSchedule.getGame_tv();
        String buyTicket = gameSchedule.getTicket_title();

        // Finished or past-day rows hide the TV and ticket strip and divider. They show the result
        // in the date view at 17sp in blue, and leave the date view unchanged when the result is
        // empty.
        if (isPastDay || gameSchedule.getGame_done() == 1) {
            holder.tvTicketLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);

            String result = gameSchedule.getGame_result();
            if (result != null && !TextUtils.isEmpty(result) && !result.equals("")) {
                // A result containing " - " splits into at least two parts and gets a "Final"
                // prefix: "102 - 99" becomes "  Final : 102 - 99", while "Postponed" becomes "
                // Postponed".
                String resultSplited[] = result.split(" - ");
                if (resultSplited.length > 1) {
                    holder.date.setText("  Final : " + result);

                } else {

                    holder.date.setText("  " + result);
                }
                holder.date.setTextSize(17);
                holder.date.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.blue));
            }

        } else if (buyTicket != null && !TextUtils.isEmpty(buyTicket) && !buyTicket.equals("") || tvChannel != null && !TextUtils.isEmpty(tvChannel) && !tvChannel.equals("")) {
            // Reached for unfinished games with a ticket title or a TV channel; because && binds
            // tighter than ||, either one alone is enough to show the strip.
            holder.buyTicket.setText(buyTicket);
            // Without a channel, only the TV icon is hidden (INVISIBLE keeps its space); the
            // channel text view is not cleared.
            if (tvChannel != null && !TextUtils.isEmpty(tvChannel) && !tvChannel.equals(""))
                holder.tvChannel.setText(tvChannel);
            else
                holder.tvChannelIcon.setVisibility(View.INVISIBLE);
            holder.tvTicketLayout.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            // Day and time are joined with one space before conversion, e.g. day "D" and time "T"
            // become "D T".
            holder.date.setText(timeConverter.doConvert((gameSchedule.getGame_date_day() + " " + gameSchedule.getGame_time())));
        } else {
            holder.tvTicketLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);

            // With neither ticket nor channel, the strip is hidden but the start time is still
            // shown.
            holder.date.setText(timeConverter.doConvert((gameSchedule.getGame_date_day() + " " + gameSchedule.getGame_time())));

        }


        // Logo lookup order: the grey flag for a missing id, then a bundled drawable named after
        // the lowercased id, then a remote PNG with the grey flag on error.
        if (away_id == null || TextUtils.isEmpty(away_id))
            Picasso.get().load(R.drawable.flaggray).into(holder.awayImage);
        else {
            // getIdentifier returns 0 when no drawable has that name, e.g. id "BOS" looks for
            // drawable "bos".
            int placeId = holder.awayImage.getContext().getResources().getIdentifier(away_id.toLowerCase(), "drawable", holder.awayImage.getContext().getPackageName());
            if (placeId != 0) {
                Picasso.get().load(placeId)
                        .placeholder(R.drawable.flaggray)
                        .error(R.drawable.flaggray)
                        .into(holder.awayImage);

            } else {
                String imgAwayUrl = "http://teamlogos.example/nba_api/imgs/";
                StringBuilder urlAwayStringBuild = new StringBuilder().append(imgAwayUrl);
                // Whitespace is stripped for the file name, so id "New York" requests
                // "newyork.png".
                String awayIdLower = away_id.toLowerCase().replaceAll("\\s+", ""); //without spaces
                urlAwayStringBuild.append(awayIdLower).append(".png");

                imgAwayUrl = urlAwayStringBuild.toString();
                // No placeholder is set here, so the view keeps its current image until the
                // download finishes or fails.
                Picasso.get().load(imgAwayUrl)

                        .error(R.drawable.flaggray)
                        .into(holder.awayImage);

            }
        }


        // Same three-step logo lookup as the away team, applied to the home id and home image.
        if (home_id == null || TextUtils.isEmpty(home_id))
            Picasso.get().load(R.drawable.flaggray).into(holder.homeImage);
        else {
            int placeId = holder.awayImage.getContext().getResources().getIdentifier(home_id.toLowerCase(), "drawable", holder.awayImage.getContext().getPackageName());

            if (placeId != 0) {
                Picasso.get().load(placeId)
                        .placeholder(R.drawable.flaggray)
                        .error(R.drawable.flaggray)
                        .into(holder.homeImage);

            } else {
                String imgHomeUrl = "http://teamlogos.example/nba_api/imgs/";
                StringBuilder urlHomeStringBuild = new StringBuilder().append(imgHomeUrl);
                String homeIdLower = home_id.toLowerCase().replaceAll("\\s+", ""); //without spaces
                urlHomeStringBuild.append(homeIdLower).append(".png");

                imgHomeUrl = urlHomeStringBuild.toString();
                Picasso.get().load(imgHomeUrl)

                        .error(R.drawable.flaggray)
                        .into(holder.homeImage);

            }

        }

        // Both team areas report the same row, so a tap on either side gives the listener an
        // identical call.
        holder.awayLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onGameItemDetailClickedListener(sourceTag, gameSchedule);
            }
        });
        holder.homeLayout.setOnClickListener(view -> {

            if (listener != null) {
                listener.onGameItemDetailClickedListener(sourceTag, gameSchedule);

            }
        });

        // The link is read at tap time; an empty or null link does nothing, and a device with no
        // app to open it is ignored without a message.
        holder.buyTicketIcon.setOnClickListener(view -> {
            String ticketLink = gameSchedule.getTicket_link();
            if (TextUtils.isEmpty(ticketLink)) return;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(ticketLink));
            try {
                holder.buyTicketIcon.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no app on the device opens the link
            }

        });

    }

    @Override
    public int getItemCount() {
        return gameScheduleList.size();
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position and creates a holder per distinct row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;

    }

    /**
     * Caches every child view of rec_score_item once, so binding does not repeat findViewById
     * calls.
     */
    public class GamesViewHolder extends RecyclerView.ViewHolder {
        public TextView date, awayName, homeName, tvChannel, buyTicket, awayOddsScore, homeOddsScore, awayRecord, homeRecord;
        public ImageView awayImage, homeImage, buyTicketIcon, tvChannelIcon;
        public RelativeLayout awayLayout, homeLayout;
        public LinearLayout tvTicketLayout;
        public View divider;

        public GamesViewHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.rec_score_item_date);
            awayName = itemView.findViewById(R.id.rec_score_item_away_name_tv);
            awayRecord = itemView.findViewById(R.id.rec_score_item_away_tv_record);
            awayOddsScore = itemView.findViewById(R.id.rec_score_item_away_oddsscore_tv);
            homeName = itemView.findViewById(R.id.rec_score_item_home_name_tv);
            homeRecord = itemView.findViewById(R.id.rec_score_item_home_tv_record);
            homeOddsScore = itemView.findViewById(R.id.rec_score_item_home_oddsscore_tv);
            tvChannel = itemView.findViewById(R.id.rec_score_item_tvchannel_tv);
            buyTicket = itemView.findViewById(R.id.rec_score_item_buyticket_tv);
            tvChannelIcon = itemView.findViewById(R.id.rec_score_item_tvchannel_ic);
            buyTicketIcon = itemView.findViewById(R.id.rec_score_item_buyticket_ic);
            awayImage = itemView.findViewById(R.id.rec_score_item_away_iv);
            homeImage = itemView.findViewById(R.id.rec_score_item_home_iv);
            homeLayout = itemView.findViewById(R.id.rec_score_item_home_lay);
            awayLayout = itemView.findViewById(R.id.rec_score_item_away_lay);
            divider = itemView.findViewById(R.id.rec_score_item_divider);
            tvTicketLayout = itemView.findViewById(R.id.rec_score_item_tvticket_lay);

        }
    }

    /**
     * Replaces the list reference rather than copying it, then rebinds all rows; oddScoreList and
     * isPastDay stay as they were.
     */
    public void updateRecyclerView(List<GameScoreSchedule> scheduleList) {
        this.gameScheduleList = scheduleList;
        notifyDataSetChanged();
    }
}
