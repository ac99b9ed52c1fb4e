/*
 * Builds a vertical list of titled sections, each holding its own nested RecyclerView whose inner
 * adapter depends on which constructor was used. Each constructor fills a single list field, and
 * getItemCount and onBindViewHolder pick the mode by testing those fields. The mode can be stats
 * grouped by main position, grouped game scores, per-match stat groups, an away-and-home preview
 * pair, a single preview block or league schedules. Every bind gives the row's nested list a fresh
 * LinearLayoutManager and a fresh inner adapter, so no inner adapter is shared between rows.
 */
package com.sollazo.nbascore.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollazo.nbascore.R;
import com.sollazo.nbascore.models.GameScoreScheduleGroup;
import com.sollazo.nbascore.models.PlayerStatsMatchListOfType;
import com.sollazo.nbascore.models.SchedulesLisOfLeague;
import com.sollazo.nbascore.models.StatsListInMainPosition;
import com.sollazo.nbascore.models.StatsPlayerForPreview;

import java.util.List;
import java.util.Map;

public class OuterAdapter extends RecyclerView.Adapter<OuterAdapter.OuterViewHolder> {

    public List<GameScoreScheduleGroup> gameScoreScheduleGroupList;
    public Map<String, String> teamNameMap;
    public GamesAdapter.GameItemClickedListener gameItemClickedListener;
    public String current_week_number;
    public List<SchedulesLisOfLeague> schedulesLisOfLeagues;
    public List<StatsListInMainPosition> statsListInMainPositionList;
    /**
     * Only the stats-by-position constructor can set this true, and when true it wins over every
     * other list in both getItemCount and onBindViewHolder.
     */
    public boolean forStats = false;
    public String TAG = "OuterAdapter";
    public List<StatsPlayerForPreview> previewList;
    public List<List<StatsPlayerForPreview>> statsPlayerForPreviewList;
    /**
     * Title for the single preview block, while away_name and home_name title the two sections of
     * the preview-pair mode.
     */
    public String team_name = "";
    public String away_name = "";
    public String home_name = "";
    public List<PlayerStatsMatchListOfType> listCreated;
    /**
     * Passed unchanged to each StatsOuterAdapter in the per-match mode.
     */
    public String game_id = "";
    public String teamId = "";

    /**
     * Single preview mode: one untitled row showing the whole list under team_name, or no row when
     * the list is empty.
     */
    public OuterAdapter(String team_name, List<StatsPlayerForPreview> previewList) {
        this.previewList = previewList;
        this.team_name = team_name;
    }

    /**
     * Per-match mode: one untitled row per PlayerStatsMatchListOfType, each handed to a
     * StatsOuterAdapter together with game_id.
     */
    public OuterAdapter(List<PlayerStatsMatchListOfType> listCreated, String game_id) {
        this.listCreated = listCreated;
        this.game_id = game_id;
    }

    /**
     * Preview-pair mode: row 0 is titled away_name and every later row home_name, so two inner
     * lists give an away section then a home section.
     */
    public OuterAdapter(List<List<StatsPlayerForPreview>> statsPlayerForPreviewList, String away_name, String home_name) {
        this.statsPlayerForPreviewList = statsPlayerForPreviewList;
        this.away_name = away_name;
        this.home_name = home_name;
        Log.d(TAG, "constructor");
    }

    /**
     * Game-score mode: one row per GameScoreScheduleGroup, with the map, listener and week number
     * passed unchanged to every inner GamesAdapter.
     */
    public OuterAdapter(List<GameScoreScheduleGroup> gameScoreScheduleGroupList, Map<String, String> teamNameMap, GamesAdapter.GameItemClickedListener gameItemClickedListener, String current_week_number) {
        this.teamNameMap = teamNameMap;
        this.gameScoreScheduleGroupList = gameScoreScheduleGroupList;
        this.gameItemClickedListener = gameItemClickedListener;
        this.current_week_number = current_week_number;
    }

    /**
     * Schedule mode: the last branch of onBindViewHolder, reached because every other mode's field
     * is null here; each row is titled with the league name.
     */
    public OuterAdapter(List<SchedulesLisOfLeague> schedulesLisOfLeagues, Map<String, String> teamNameMap, String teamId) {
        this.schedulesLisOfLeagues = schedulesLisOfLeagues;
        forStats = false;
        this.teamNameMap = teamNameMap;
        this.teamId = teamId;
    }

    /**
     * Stats mode when forStats is true: one row per main position, titled with it and filled by a
     * StatsOuterAdapter that gets teamId and the position.
     */
    public OuterAdapter(List<StatsListInMainPosition> statsListInMainPositionList, Map<String, String> teamNameMap, String teamId, boolean forStats) {
        this.statsListInMainPositionList = statsListInMainPositionList;
        this.forStats = forStats;
        this.teamNameMap = teamNameMap;
        this.teamId = teamId;
    }

    /**
     * Tests the fields in a fixed order and returns the size of the first that applies. The order
     * differs from onBindViewHolder's, but both land on the same mode because only one list is
     * filled. An empty game-score list falls through every check and yields 0.
     */
    @Override
    public int getItemCount() {
        if (forStats) {
            return statsListInMainPositionList.size();
        } else if (gameScoreScheduleGroupList != null && gameScoreScheduleGroupList.size() > 0) {

            return gameScoreScheduleGroupList.size();
        } else if (statsPlayerForPreviewList != null && statsPlayerForPreviewList.size() > 0) {

            return statsPlayerForPreviewList.size();
        }else if(schedulesLisOfLeagues!=null)
            return schedulesLisOfLeagues.size();
        else {
            // A non-null but empty per-match list gives 0, so onBindViewHolder, which needs it
            // non-empty, is never called for it.
            if (listCreated != null)
                return listCreated.size();
            else {
                // The single preview list is drawn as one section, so it counts as one row
                // whatever its size, and an empty list counts as none.
                if(previewList!=null&&previewList.size()>0)
                return 1;
                else
                    return 0;
            }
        }
    }

    @NonNull
    @Override
    public OuterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_outer_item, parent, false);
        return new OuterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OuterViewHolder holder, int position) {
        // Set on every bind because holders are recycled, and a nested RecyclerView shows nothing
        // without a layout manager.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.recyclerView.getContext()));
        if (forStats) {
            Log.d(TAG, "isForStatsRecyclerview");

            // Title styling is set in this, the game-score and the preview-pair branches; the
            // schedule branch keeps the layout's own style.
            holder.titleTextView.setTextColor(holder.titleTextView.getContext().getResources().getColor(R.color.colorPrimary));
            holder.titleTextView.setTextSize(18);
            StatsListInMainPosition statsListInMainPosition = statsListInMainPositionList.get(position);
            holder.titleTextView.setText(statsListInMainPosition.getMainPosition());
            StatsOuterAdapter adapter = new StatsOuterAdapter(statsListInMainPosition.getStatsPlayerList(),teamId,statsListInMainPosition.getMainPosition());
            holder.recyclerView.setAdapter(adapter);
        } else if (gameScoreScheduleGroupList != null && gameScoreScheduleGroupList.size() > 0) {
            Log.d(TAG, "gameScoreScheduleGroupList!=null  ");
            holder.titleTextView.setTextColor(holder.titleTextView.getContext().getResources().getColor(R.color.colorPrimary));
            holder.titleTextView.setTextSize(18);
            GameScoreScheduleGroup gameScoreScheduleGroup = gameScoreScheduleGroupList.get(position);
            GamesAdapter gamesAdapter = new GamesAdapter(gameScoreScheduleGroup.getGameScoreSchedule(), teamNameMap, gameItemClickedListener, current_week_number);
            holder.recyclerView.setAdapter(gamesAdapter);
        } else if (listCreated != null && listCreated.size() > 0) {
            Log.d(TAG, "listCreated!=null  ");
            // A hidden title is not made visible again on recycling, which holds because one
            // adapter instance always takes the same branch.
            holder.titleTextView.setVisibility(View.GONE);
            PlayerStatsMatchListOfType playerStatsMatchListOfType = listCreated.get(position);
            StatsOuterAdapter statsOuterAdapter = new StatsOuterAdapter(playerStatsMatchListOfType.getStatsPlayerList(), playerStatsMatchListOfType.getStatsPlayerListName(), game_id, playerStatsMatchListOfType.getType());
            holder.recyclerView.setAdapter(statsOuterAdapter);
        } else if (statsPlayerForPreviewList != null && statsPlayerForPreviewList.size() > 0) {
            holder.titleTextView.setTextColor(holder.titleTextView.getContext().getResources().getColor(R.color.colorPrimary));
            holder.titleTextView.setTextSize(18);

            Log.d(TAG, "list size: " + statsPlayerForPreviewList.size());
            List<StatsPlayerForPreview> list;

            if(position==0) {
                holder.titleTextView.setText(away_name);
                list = statsPlayerForPreviewList.get(position);
                PreviewPlayerStatsAdapter previewPlayerStatsAdapter = new PreviewPlayerStatsAdapter(list,away_name);

                holder.recyclerView.setAdapter(previewPlayerStatsAdapter);
            }
            else {
                holder.titleTextView.setText(home_name);

                list = statsPlayerForPreviewList.get(position);
                PreviewPlayerStatsAdapter previewPlayerStatsAdapter = new PreviewPlayerStatsAdapter(list,home_name);
                holder.recyclerView.setAdapter(previewPlayerStatsAdapter);
            }


        }else if(previewList!=null&&previewList.size()>0){
            holder.titleTextView.setVisibility(View.GONE);

            PreviewPlayerStatsAdapter previewPlayerStatsAdapter = new PreviewPlayerStatsAdapter(previewList,team_name);
            holder.recyclerView.setAdapter(previewPlayerStatsAdapter);
        }
        else {
            Log.d(TAG, "else!!  ");

            // Throws if the list is null, so a schedule adapter needs a non-null list.
            SchedulesLisOfLeague schedulesLisOfLeague = schedulesLisOfLeagues.get(position);
            holder.titleTextView.setText(schedulesLisOfLeague.getLeagueName());
            ScheduleAdapter scheduleAdapter = new ScheduleAdapter(schedulesLisOfLeague.getScheduleList(),teamNameMap,teamId);
            holder.recyclerView.setAdapter(scheduleAdapter);

        }
    }

    /**
     * Caches the section title and nested list from rec_outer_item so each bind can restyle and
     * re-adapt them without searching the view tree.
     */
    public class OuterViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTextView;
        public RecyclerView recyclerView;

        public OuterViewHolder(View itemView) {
            super(itemView);

            titleTextView = itemView.findViewById(R.id.rec_outer_item_tv);
            recyclerView = itemView.findViewById(R.id.rec_outer_item_recyclerview);
        }
    }
}
