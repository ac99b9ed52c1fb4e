/*
 * Shows the games of one selected day in a list and opens a detail or preview screen when a game
 * is tapped. On view creation it works out today's local day through ConvertTimesToLocale, sets
 * MainActivity.usDifferentDay, and reads stored game days from an ObjectBox box; those days limit
 * the date picker and drive the previous and next buttons. Loading a day runs three chained
 * requests: schedule, then scores, then odds. Schedules and scores are paired by trimmed game id
 * and handed to GamesAdapter. Requests use selectedDate shifted by usDifferentDay, while stored
 * days are shifted the other way, and a Handler repeats the odds request while the selected day is
 * within one day of today.
 */
package com.sollazo.nbascore.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.sollazo.nbascore.ConvertTimesToLocale;
import com.sollazo.nbascore.FetchTeamsList;
import com.sollazo.nbascore.ObjectBox;
import com.sollazo.nbascore.R;
import com.sollazo.nbascore.activities.MainActivity;
import com.sollazo.nbascore.activities.MatchDataActivity;
import com.sollazo.nbascore.activities.MatchPreviewActivity;
import com.sollazo.nbascore.adapters.GamesAdapter;
import com.sollazo.nbascore.api.RetrofitClient;
import com.sollazo.nbascore.models.DateListOfGameResponse;
import com.sollazo.nbascore.models.DateOfGame;
import com.sollazo.nbascore.models.DateOfGame_;
import com.sollazo.nbascore.models.GameScore;
import com.sollazo.nbascore.models.GameScoreSchedule;
import com.sollazo.nbascore.models.GameScoresResponse;
import com.sollazo.nbascore.models.OddScore;
import com.sollazo.nbascore.models.OddScoreResponse;
import com.sollazo.nbascore.models.Schedule;
import com.sollazo.nbascore.models.SchedulesResponse;
import com.sollazo.nbascore.models.StringResponse;

import io.objectbox.Box;
import io.objectbox.exception.UniqueViolationException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the adapter's item-click listener and as the date picker's date-set listener, so both
 * kinds of user action come back into this fragment.
 */
public class GameScoreFragment extends Fragment implements GamesAdapter.GameItemClickedListener, DatePickerDialog.OnDateSetListener {
    public RecyclerView gamesRec;
    public GamesAdapter adapter;
    public ImageView week_iv_prev, week_iv_next, calendarIv;
    public LinearLayoutManager linearLayoutManager;
    public TextView selected_date_tv;
    /**
     * Team map from FetchTeamsList, passed unchanged to every new GamesAdapter.
     */
    public Map<String, String> teams = new HashMap<>();
    /**
     * Set only by the getScheduleList response, which always runs before getGameScoreList, so it
     * is filled by the time setUpMainRecycler iterates it.
     */
    public List<Schedule> scheduleList;
    public Box<Schedule> scheduleBox;
    public String TAG = "amaaaa";
    /**
     * Replaced wholesale by each successful score response with a non-null body.
     */
    public List<GameScore> gameScoreList = new ArrayList<>();
    public ConvertTimesToLocale timeConverter;
    /**
     * Both hold yyyy-MM-dd strings; strToday is today's device day after locale conversion and
     * strSelectedDay is the day shown in selected_date_tv.
     */
    public String strToday = "0000-00-00", strSelectedDay = "0000-00-00";
    public ProgressBar progressBar;
    public Handler mHandler;
    /**
     * 1000 * 60 * 3 = 180000 ms, so the odds refresh repeats every three minutes.
     */
    public long mInterval = 1000 * 60 * 3;
    /**
     * Set to true only by refreshRunnable while it keeps reposting itself; each caller checks it
     * before calling run() so that only one chain is pending.
     */
    public boolean handlerRunning = false;
    /**
     * Set to 120 days either side of the current time and read only by last_weekChangeClick.
     */
    public Date minDate, maxDate;
    public DatePickerDialog datePickerDialog;
    /**
     * Created in onViewCreated with Locale.US; every parse and format here goes through it, so it
     * must exist before any date method runs.
     */
    public SimpleDateFormat dateFormat;
    /**
     * selectedDate is the Date form of strSelectedDay and todayDate the Date form of strToday,
     * both at midnight from dateFormat.parse, which selectedDayIsInRange relies on for exact
     * equality.
     */
    public Date selectedDate = new Date(), todayDate;
    /**
     * Cleared and refilled in place by getOddScore rather than replaced, then the adapter is
     * notified.
     */
    public List<OddScore> oddScoreGamesList = new ArrayList<>();
    public DateOfGame strSelectedDayInBox;


    public GameScoreFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty argument Bundle; onCreate reads nothing from it.
     */
    public static GameScoreFragment newInstance() {
        GameScoreFragment fragment = new GameScoreFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        if (getArguments() != null) {
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container; the views are looked up later in
        // onViewCreated.
        View view = inflater.inflate(R.layout.fragment_gamescore, container, false);

        return view;
    }


    /**
     * Joins every schedule with every score whose trimmed game id matches, so " 12" and "12 " pair
     * up and a schedule with two matching scores gives two rows. Entries with a null id are
     * skipped. It then builds a new adapter, hides the progress bar, and starts the odds request.
     */
    private void setUpMainRecycler() {
        // Starts the refresh chain the first time data for a near day arrives, when nothing is
        // pending yet.
        if (!handlerRunning && selectedDayIsInRange(selectedDate)) {
            Log.d("---------setUpMainRec", "handler run");
            refreshRunnable.run();
        }
        ArrayList<GameScoreSchedule> scheduleGameScoreList = new ArrayList<>();
        for (int i = 0; i < scheduleList.size(); i++) {
            Schedule schedule = scheduleList.get(i);
            for (int j = 0; j < gameScoreList.size(); j++) {
                GameScore gameScore = gameScoreList.get(j);
                if (schedule.getGame_id() == null || gameScore.getGame_id() == null) {
                    continue;
                }
                if (gameScore.getGame_id().trim().equals(schedule.getGame_id().trim())) {
                    scheduleGameScoreList.add(new GameScoreSchedule(schedule, gameScore));
                }
            }
        }
        // Re-parsed on every load; if parsing fails, todayDate keeps its earlier value.
        try {
            todayDate = dateFormat.parse(strToday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The flag todayDate.after(selectedDate) is true only for days before today, e.g.
        // yesterday gives true and tomorrow gives false.
        adapter = new GamesAdapter(scheduleGameScoreList, teams, this, strSelectedDay, todayDate.after(selectedDate), oddScoreGamesList);
        gamesRec.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Hides the bar that the navigation handlers and onDateSet show before loading.
        progressBar.setVisibility(View.GONE);
        // Runs last so the odds arrive after the adapter exists and can be notified.
        getOddScore();

    }

    private void setUpMainRecyclerLast() {
    }

    /**
     * Cache of the stored game days as strings; refreshed from the box by getListOfDate,
     * showNearestDayToToday and DisableDatesOnCalendar, and searched by getPrevDayGame and
     * getNextDayGame.
     */
    public List<String> dateListOfGameList = new ArrayList<>();
    public Box<DateOfGame> dateListOfGameBox;

    /**
     * Box size taken before new days are inserted, so the callback can tell whether any new day
     * was stored.
     */
    public int box_size;

    /**
     * Fetches game days from the server, in the direction given by isNext, and stores each day not
     * already cached. After a successful response it re-limits the picker, and it jumps to a
     * stored day when the box grew or the list shows no rows.
     */
    private void getListOfDate(boolean isNext) {

        // Snapshot taken before the request; the callback uses it to skip days already present.
        dateListOfGameList = Arrays.asList(dateListOfGameBox.query()
                .build().property(DateOfGame_.gday)
                .findStrings());

        Call<DateListOfGameResponse> dateOfGamesCall = RetrofitClient.getInstance().getApi()
                .getListDateOfGames(isNext, "");
        dateOfGamesCall.enqueue(new Callback<DateListOfGameResponse>() {
            @Override
            public void onResponse(Call<DateListOfGameResponse> call, Response<DateListOfGameResponse> response) {
                // An empty body skips the insert step, but the isSuccessful check below still
                // runs.
                if (response == null || response.body() == null) {
                } else {
                    List<DateOfGame> dateOfGameList;
                    dateOfGameList = new ArrayList<>();


                    // Counted before the inserts; compared after them to detect growth, e.g. 40
                    // before and 42 after triggers showNearestDayToToday.
                    box_size = dateListOfGameBox.getAll().size();
                    for (int i = 0; i < response.body().getDateListOfGame().size(); i++) {


                        String str_dateOfGame = response.body().getDateListOfGame().get(i).getGday();
                        if (!dateListOfGameList.contains(str_dateOfGame)) {
                            Date newDate = null;
                            try {
                                // An unparsable day leaves newDate null, so that day is not
                                // stored.
                                newDate = dateFormat.parse(str_dateOfGame);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            if (newDate != null) {
                                // Id 0 lets the box assign a new id, so no stored day is overwritten.
                                // The stored day is the server day shifted by -usDifferentDay, e.g.
                                // one day earlier when usDifferentDay is 1.
                                DateOfGame dateOfGame = new DateOfGame(dateFormat.format(add_day_to_date(newDate, MainActivity.usDifferentDay * -1)));

                                try {
                                    // A UniqueViolationException from the box is swallowed so one
                                    // duplicate does not stop the rest of the loop.
                                    dateListOfGameBox.put(dateOfGame);
                                } catch (UniqueViolationException er) {
                                }

                            }
                        }


                    }

                    Log.d(TAG, "   : size after put " + dateListOfGameBox.getAll().size());
                }

                // Updates the picker and moves the view only when the call succeeded; a failed
                // status just logs.
                if (response.isSuccessful()) {
                    DisableDatesOnCalendar();
                    // Jumps when new days were stored or when the list has no adapter or no rows
                    // yet.
                    if (box_size != dateListOfGameBox.getAll().size() || gamesRec.getAdapter() == null || gamesRec.getAdapter().getItemCount() <= 0) {
                        showNearestDayToToday();
                    }

                } else {
                    Log.d("ret getListDateOfGames", "is not succesfull");
                }

            }

            @Override
            public void onFailure(Call<DateListOfGameResponse> call, Throwable t) {
                Log.d("retrofit_onFailure ", "getListDateOfGames : " + t);
            }
        });
    }


    /**
     * Searches backwards for the nearest stored day before the given yyyy-MM-dd day, building
     * candidates as zero-padded strings: first the earlier days of the same month, then earlier
     * months of the same year counting day 31 down, then the whole previous year. Day numbers a
     * month lacks simply never match the list. Returns the first match, or "" when none is found
     * within that span.
     */
    private String getPrevDayGame(String day) {

        // Expects exactly yyyy-MM-dd; the month is kept as a string so same-month candidates reuse
        // its existing padding.
        String[] dateParts = day.split("\\-");
        String year = dateParts[0].trim();
        String month = dateParts[1].trim();
        int st_day = Integer.parseInt(dateParts[2].trim());

        for (int day_ = st_day - 1; day_ >= 0; day_--) {

            String date = "";
            // Pads single-digit days, e.g. day 5 becomes "05", so candidates match the stored
            // format.
            if (day_ >= 10) {
                date = (year + "-" + month + "-" + String.valueOf(day_));
            } else {
                date = (year + "-" + month + "-0" + String.valueOf(day_));
            }
            if (dateListOfGameList.contains(date)) {
                return date;
            }
        }


        // Second pass over earlier months of the same year, padding both month and day below 10.
        for (int month_ = Integer.parseInt(month) - 1; month_ >= 0; month_--) {

            for (int day_ = 31; day_ >= 1; day_--) {
                String date = "";
                if (day_ >= 10 && month_ >= 10) {
                    date = (year + "-" + month_ + "-" + String.valueOf(day_));
                } else if (day_ >= 10 && month_ < 10) {
                    date = (year + "-0" + month_ + "-" + String.valueOf(day_));
                } else if (day_ < 10 && month_ >= 10) {
                    date = (year + "-" + month_ + "-0" + String.valueOf(day_));
                } else if (day_ < 10 && month_ < 10) {
                    date = (year + "-0" + month_ + "-0" + String.valueOf(day_));
                }
                if (dateListOfGameList.contains(date)) {
                    return date;
                }
            }
        }


        // Last pass over the previous year; nothing further back is searched.
        int year_ = Integer.parseInt(year) - 1;
        for (int month_ = 12; month_ >= 0; month_--) {
            for (int day_ = 31; day_ >= 0; day_--) {
                String date = "";
                if (day_ >= 10 && month_ >= 10) {
                    date = (year_ + "-" + month_ + "-" + String.valueOf(day_));
                } else if (day_ >= 10 && month_ < 10) {
                    date = (year_ + "-0" + month_ + "-" + String.valueOf(day_));
                } else if (day_ < 10 && month_ >= 10) {
                    date = (year_ + "-" + month_ + "-0" + String.valueOf(day_));
                } else if (day_ < 10 && month_ < 10) {
                    date = (year_ + "-0" + month_ + "-0" + String.valueOf(day_));
                }
                if (dateListOfGameList.contains(date)) {
                    return date;
                }
            }
        }


        // An empty string means no earlier day; the previous button then asks the server instead.
        return "";
    }

    /**
     * Mirror of getPrevDayGame going forward, e.g. day 28 of month 02 checks days 29 to 31 of 02,
     * then months 03 to 12 from day 1, then all of the next year. Returns the first stored match
     * or "".
     */
    private String getNextDayGame(String day) {
        String[] dateParts = day.split("\\-");
        String year = dateParts[0].trim();
        String month = dateParts[1].trim();
        int st_day = Integer.parseInt(dateParts[2].trim());
        for (int day_ = st_day + 1; day_ <= 31; day_++) {

            String date = "";
            if (day_ >= 10) {
                date = (year + "-" + month + "-" + String.valueOf(day_));
            } else {
                date = (year + "-" + month + "-0" + String.valueOf(day_));
            }
            if (dateListOfGameList.contains(date)) {
                return date;
            }
        }


        // Later months of the same year, each scanned from day 1 to day 31.
        for (int month_ = Integer.parseInt(month) + 1; month_ <= 12; month_++) {

            for (int day_ = 1; day_ <= 31; day_++) {
                String date = "";
                if (day_ >= 10 && month_ >= 10) {
                    date = (year + "-" + month_ + "-" + String.valueOf(day_));
                } else if (day_ >= 10 && month_ < 10) {
                    date = (year + "-0" + month_ + "-" + String.valueOf(day_));
                } else if (day_ < 10 && month_ >= 10) {
                    date = (year + "-" + month_ + "-0" + String.valueOf(day_));
                } else if (day_ < 10 && month_ < 10) {
                    date = (year + "-0" + month_ + "-0" + String.valueOf(day_));
                }
                if (dateListOfGameList.contains(date)) {
                    return date;
                }
            }
        }


        // Last pass over the following year; nothing further ahead is searched.
        int year_ = Integer.parseInt(year) + 1;
        for (int month_ = 1; month_ <= 12; month_++) {
            for (int day_ = 1; day_ <= 31; day_++) {
                String date = "";
                if (day_ >= 10 && month_ >= 10) {
                    date = (year_ + "-" + month_ + "-" + String.valueOf(day_));
                } else if (day_ >= 10 && month_ < 10) {
                    date = (year_ + "-0" + month_ + "-" + String.valueOf(day_));
                } else if (day_ < 10 && month_ >= 10) {
                    date = (year_ + "-" + month_ + "-0" + String.valueOf(day_));
                } else if (day_ < 10 && month_ < 10) {
                    date = (year_ + "-0" + month_ + "-0" + String.valueOf(day_));
                }
                if (dateListOfGameList.contains(date)) {
                    return date;
                }
            }
        }

        // An empty string means no later day; callers either stay put or ask the server.
        return "";
    }


    /**
     * Requests odds for the server day, which is selectedDate plus usDifferentDay; e.g. with
     * usDifferentDay -1 it asks for the day before the shown one.
     */
    private void getOddScore() {
        String dateSt = dateFormat.format(add_day_to_date(selectedDate, MainActivity.usDifferentDay));
        Call<OddScoreResponse> callClosed = RetrofitClient.getInstance().getApi().getTodayOddsScore(dateSt);

        callClosed.enqueue(new Callback<OddScoreResponse>() {
            @Override
            public void onResponse(Call<OddScoreResponse> call, Response<OddScoreResponse> response) {
                // An empty body is ignored, so the current odds list stays as it was.
                if (response == null || response.body() == null) {
                } else if (response.body() != null) {
                    List<OddScore> gamesList = response.body().getArray_data_table();
                    // A null or empty list also keeps the previous odds and skips the notify.
                    if (gamesList != null && gamesList.size() > 0) {
                        oddScoreGamesList.clear();
                        oddScoreGamesList.addAll(gamesList);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            Log.d("--------", " adapter.notifyDataSetChanged");
                        }
                    }


                }
                // The outcome is only logged; nothing is retried.
                if (response.isSuccessful()) {
                    Log.d(TAG, "getOddScore is succesfull");
                } else {
                    Log.d(TAG, "getOddScore is not succesfull");
                }
            }

            @Override
            public void onFailure(Call<OddScoreResponse> call, Throwable t) {
                Log.d("retrofit_onFailure ", "getOddScore" + t);
            }
        });
    }


    /**
     * Second step of a day load: fetches scores for the shifted day, then builds the list. When
     * the status is not successful, setUpMainRecycler is not called and the progress bar stays as
     * it was.
     */
    private void getGameScoreList() {
        Call<GameScoresResponse> gameScoreCall = RetrofitClient.getInstance().getApi().getGameScoreList(dateFormat.format(add_day_to_date(selectedDate, MainActivity.usDifferentDay)), true);
        Log.d(TAG, "getGameScoreList: " + "selectedDayInDate:" + dateFormat.format(add_day_to_date(selectedDate, MainActivity.usDifferentDay)));
        gameScoreCall.enqueue(new Callback<GameScoresResponse>() {
            @Override
            public void onResponse(Call<GameScoresResponse> call, Response<GameScoresResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // A null body keeps the previous gameScoreList, and setUpMainRecycler
                        // still runs with it.
                        gameScoreList = response.body().getGameScoreList();
                        Log.d(TAG, "getGameScoreList: " + "gameScoreList_size:" + gameScoreList.size());
                    }
                    Log.d("ret getGameScoreList", "is succesfull");
                    setUpMainRecycler();
                } else {
                    Log.d("ret getGameScoreList", "is not succesfull");
                }
            }

            @Override
            public void onFailure(Call<GameScoresResponse> call, Throwable t) {
                Log.d("retrofit_onFailure ", "getGameScoreList : " + t);
            }
        });
    }


    /**
     * Sets MainActivity.usDifferentDay by comparing the day part of the given "yyyy-MM-dd HH:mm"
     * string with the day part of its ConvertTimesToLocale conversion.
     */
    private void fetchDifferentDate(String date) {
        ConvertTimesToLocale c = new ConvertTimesToLocale();
        // Converted form of the same moment; only its leading day is compared below.
        final String date_time_local = c.doConvert(date);
        String date_time_us = date;

        Log.d(TAG, "date_time_local---: " + date_time_local);
        Log.d(TAG, "date_time_us---: " + date_time_us);


        try {
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

            // parse reads only the leading yyyy-MM-dd and ignores the appended time, so both
            // branches below compare days. Any exception leaves MainActivity.usDifferentDay at its
            // previous value.
            Date usDay = dayFormat.parse(date_time_us);
            Date localDay = dayFormat.parse(date_time_local);
            // -1 when the US day is behind the local day, 0 on the same day, else 1
            if (usDay.compareTo(localDay) < 0) {
                MainActivity.usDifferentDay = -1;
            } else if (usDay.compareTo(localDay) == 0) {
                MainActivity.usDifferentDay = 0;
            } else {
                MainActivity.usDifferentDay = 1;
            }

        } catch (Exception ignored) {
        }


        Call<StringResponse> todayMatch = RetrofitClient.getInstance().getApi().getAMatchForToday();
        todayMatch.enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                if (response == null || response.body() == null) {
                } else if (response.body() != null) {
                    String string_Response = response.body().getMsg();
                    new ConvertTimesToLocale().doConvert(string_Response);
                }
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                Log.d("retrofit_onFailure ", "getGameScoreList : " + t);
            }
        });
    }

    /**
     * Opens MatchDataActivity for finished or live-looking games and MatchPreviewActivity
     * otherwise. For example, a game with game_done 0 on today whose away line is "___" opens the
     * preview. The detail screen also gets the shifted server day and the range flag; both screens
     * receive the game as JSON.
     */
    private void startDialog(String day, GameScoreSchedule schedule) {
        String away_score_quarters = schedule.getAway_score_line();
        String home_score_quarters = schedule.getHome_score_line();

        Intent i;
        Gson gson;
        // && binds tighter than ||, so getGame_done() == 1 alone opens MatchDataActivity.
        // Otherwise the day must be within one day of today and both score lines must be non-null,
        // non-empty and differ from the two placeholder strings listed.
        if (schedule.getGame_done() == 1 || selectedDayIsInRange(selectedDate)
                && (away_score_quarters != null && !away_score_quarters.equals("") && home_score_quarters != null && !home_score_quarters.equals("")
                && !away_score_quarters.equals("-_-_-_-") && !home_score_quarters.equals("-_-_-_-")
                && !away_score_quarters.equals("___") && !home_score_quarters.equals("___"))) {
            Log.d(TAG, "selected date is today.....game done or is playing.....  MatchDataActivity");
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work with the Context returned by
            // getContext.
            i = new Intent(getContext(), MatchDataActivity.class).setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("strSelectedDay", day).
                    putExtra("selectedDayInDate", dateFormat.format(add_day_to_date(selectedDate, MainActivity.usDifferentDay)))
                    .putExtra("dateInRange", selectedDayIsInRange(selectedDate));
         gson =new Gson();


        }else {
            Log.d(TAG, "selected date is today.....game not start.....saate baadi PreviewActivity");
            i = new Intent(getContext(), MatchPreviewActivity.class).setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("strSelectedDay", day);
             gson =new Gson();

        }
        // The whole GameScoreSchedule is serialized with Gson under "gameData" for the next screen
        // to read.
        startActivity(i.putExtra("gameData", gson.toJson(schedule)));
    }

    /**
     * Reloads the stored game days. When the selected day is not one of them, it jumps to the next
     * stored day after it, or stays on it when no later day is stored. When nothing is stored, it
     * returns without loading a schedule and the progress bar stays as it was.
     */
    private void showNearestDayToToday() {


        dateListOfGameList = Arrays.asList(dateListOfGameBox.query()
                .build().property(DateOfGame_.gday)
                .findStrings());
        // When the selected day is already stored, it is reloaded as it is, with no jump.
        if (!dateListOfGameList.contains(strSelectedDay)) {
            if (dateListOfGameList.size() > 0) {
                String nextDayGame = getNextDayGame(strSelectedDay);
                // With no later stored day, strSelectedDay is kept and selectedDate is only
                // re-parsed from it.
                if (!nextDayGame.equals("")) strSelectedDay = nextDayGame;
                try {
                    selectedDate = dateFormat.parse(strSelectedDay);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                return;
            }
        }

        // Starts the schedule, score and odds chain for the resolved day.
        getScheduleList();
        selected_date_tv.setText(strSelectedDay);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * The order matters here: views, boxes and dateFormat must exist before any date logic;
     * todayDate and selectedDate are set before the picker is limited; and datePickerDialog must
     * be built before DisableDatesOnCalendar calls setSelectableDays on it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gamesRec = view.findViewById(R.id.frag_schedule_rec);
        week_iv_prev = view.findViewById(R.id.frag_schedule_week_iv_prev);
        week_iv_next = view.findViewById(R.id.frag_schedule_week_iv_next);
        selected_date_tv = view.findViewById(R.id.frag_schedule_weeknum_tv);
        progressBar = view.findViewById(R.id.frag_schedule_main_progress);

        calendarIv = view.findViewById(R.id.frag_schedule_calendar_iv);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        gamesRec.setLayoutManager(linearLayoutManager);

        // A no-argument Handler binds to the current thread's Looper, here the main thread, so
        // refreshRunnable and its UI work run there.
        mHandler = new Handler();

        timeConverter = new ConvertTimesToLocale();
        FetchTeamsList fetchTeamsList = new FetchTeamsList();
        teams = fetchTeamsList.getTeamList();
        scheduleBox = ObjectBox.get().boxFor(Schedule.class);
        dateListOfGameBox = ObjectBox.get().boxFor(DateOfGame.class);


        // Device-local now, used only as the picker's initially shown date.
        Calendar calendar = Calendar.getInstance();
        (getActivity().findViewById(R.id.iv_icondrawer)).setVisibility(View.VISIBLE);
        (getActivity().findViewById(R.id.main_actvt_title_appbar)).setVisibility(View.VISIBLE);
        (getActivity().findViewById(R.id.main_actvt_standing_leagues_rec)).setVisibility(View.GONE);


        // Fixed to Locale.US so formatted and parsed days do not depend on the device locale.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Today's device day passed through ConvertTimesToLocale; todayDate and selectedDate are
        // both parsed from this string.
        strToday = timeConverter.doConvert(dateFormat.format(new Date()));
        try {
            todayDate = dateFormat.parse(strToday);
            selectedDate =dateFormat.parse(strToday);
        } catch (ParseException e) {
            e.printStackTrace();
        }



        // A fixed evening time appended to today's day; fetchDifferentDate compares the day of its
        // conversion with this day to set usDifferentDay.
        String BgServiceDate = strToday + " 19:00";

        fetchDifferentDate(BgServiceDate);

        // Window of 120 days back and forward from the current time, read only by the day-by-day
        // handlers.
        minDate = add_day_to_date(new Date(), -120);
        maxDate = add_day_to_date(new Date(), 120);

        datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        datePickerDialog.setScrollOrientation(DatePickerDialog.ScrollOrientation.HORIZONTAL);

        calendarIv.setOnClickListener(v ->
        {
            // The picker is shown only while a FragmentManager is available.
            if (getFragmentManager() != null)
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
        });
        strSelectedDay = strToday;

        // Limits the picker to the days already stored before the network refresh below.
        DisableDatesOnCalendar();


        // Asks for newer days in the background; meanwhile, if the box already has days, the
        // nearest one is shown at once from the cache. The callback may call showNearestDayToToday
        // again.
        getListOfDate(true);
        if (dateListOfGameBox.getAll().size() > 0) {

        showNearestDayToToday();
        }


    }

    /**
     * Each tap on a row is forwarded to startDialog.
     */
    @Override
    public void onGameItemDetailClickedListener(String day, GameScoreSchedule schedule) {
            startDialog(day, schedule);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Refreshes the cached day list and makes only those days selectable; needs dateFormat and
     * datePickerDialog already set.
     */
    public void DisableDatesOnCalendar() {

        dateListOfGameList = Arrays.asList(dateListOfGameBox.query()
                .build().property(DateOfGame_.gday)
                .findStrings());
        List<Calendar> calendars = new ArrayList<>();
        Date newDate = null;
        for (int i = 0; i < dateListOfGameList.size(); i++) {
            try {
                newDate = dateFormat.parse(dateListOfGameList.get(i));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (newDate != null) {
                calendars.add(toCalendar(newDate));
            }
        }
        // Only the game days stay selectable
        if (!calendars.isEmpty()) {
            datePickerDialog.setSelectableDays(calendars.toArray(new Calendar[0]));
        }


    }


    /**
     * Calendar.getInstance uses the default time zone, the same one dateFormat parsed with, so the
     * picker marks the same days.
     */
    public Calendar toCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /**
     * Makes the picked day current: updates both the string and Date forms, shows the progress
     * bar, stops the refresh chain when the day is not within one day of today or starts it
     * otherwise, then loads the day. E.g. picking two days after today stops the chain.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Log.d("--------- onDateSet", "---_____");
        // monthOfYear is zero-based, as Calendar's month is.
        strSelectedDay = dateFormat.format(new GregorianCalendar(year, monthOfYear, dayOfMonth).getTime());
        selected_date_tv.setText(strSelectedDay);
        progressBar.setVisibility(View.VISIBLE);

        try {
            selectedDate = dateFormat.parse(strSelectedDay);
            if (!selectedDayIsInRange(selectedDate)) {

                if (mHandler != null) {
                    handlerRunning = false;
                    Log.d("--------- onDateSet", "  handler stop");
                    mHandler.removeCallbacks(refreshRunnable);
                }
            } else {
                // Started here only when an adapter exists; otherwise setUpMainRecycler starts it
                // once data arrives.
                if (!handlerRunning && adapter != null) {
                    Log.d("--------- onDateSet", "handler run");
                    refreshRunnable.run();
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Runs even when parsing failed, in which case the previous selectedDate is loaded.
        getScheduleList();

    }

    /**
     * Calendar.add rolls across month and year ends, e.g. the last day of a month plus 1 gives the
     * first of the next month; a negative count goes back.
     */
    private Date add_day_to_date(Date myDate, int day) {
        Calendar c = Calendar.getInstance();
        c.setTime(myDate);
        c.add(Calendar.DATE, day);
        Date newDate = c.getTime();
        return newDate;
    }

    /**
     * True when the date is yesterday, today or tomorrow relative to todayDate. Date.equals
     * compares exact milliseconds, so both values must be midnights from dateFormat.parse; e.g.
     * tomorrow's midnight minus one day equals todayDate, so the result is true.
     */
    private boolean selectedDayIsInRange(Date selectedDate) {
        if (add_day_to_date(selectedDate, 1).equals(todayDate) || add_day_to_date(selectedDate, -1).equals(todayDate) || selectedDate.equals(todayDate)) {
            Log.d(TAG, "selectedDayIsInRange: true");
            return true;
        } else {
            Log.d(TAG, "selectedDayIsInRange: false");
            return false;
        }
    }

    /**
     * First step of a day load: fetches schedules for the shifted day, keeps them in scheduleList
     * and the box, then requests scores. A successful call with a null body still goes on to
     * scores with the previous scheduleList.
     */
    private void getScheduleList() {
        JSONObject json = new JSONObject();
        try {
            json.put("day_date", dateFormat.format(add_day_to_date(selectedDate, MainActivity.usDifferentDay)));

            Call<SchedulesResponse> scheduleCall = RetrofitClient.getInstance().getApi().getScheduleListForADate(dateFormat.format(add_day_to_date(selectedDate, MainActivity.usDifferentDay)));
            scheduleCall.enqueue(new Callback<SchedulesResponse>() {
                @Override
                public void onResponse(Call<SchedulesResponse> call, Response<SchedulesResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            scheduleList = response.body().getScheduleList();
                            try {
                                // removeAll runs first so the box holds only the latest day's
                                // schedules; a UniqueViolationException on put is swallowed and
                                // the chain continues.
                                scheduleBox.removeAll();
                                scheduleBox.put(scheduleList);
                            } catch (UniqueViolationException ignored) {
                            }
                        }
                        // Called only after the schedule response, which is what makes
                        // scheduleList ready for setUpMainRecycler.
                        getGameScoreList();
                    } else {
                        Log.d(TAG, "getScheduleList is not succesfull");
                    }
                }

                @Override
                public void onFailure(Call<SchedulesResponse> call, Throwable t) {
                    Log.d("retrofit_onFailure ", "getStatsPlayerList" + t);
                }
            });

        } catch (JSONException e) {
            Log.d(TAG, "getScheduleList error catch");
            e.printStackTrace();
        }
    }

    /**
     * Removes the pending post and clears the flag so no odds request fires while the fragment is
     * stopped.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (mHandler != null) {
            handlerRunning = false;
            Log.d("---------onStop", "handler stop");
            mHandler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * Re-installs the navigation listeners on every resume and restarts the refresh chain when the
     * day is near today and a list has already been built.
     */
    @Override
    public void onResume() {
        super.onResume();

        weekChangeClick();
        if (!handlerRunning && selectedDayIsInRange(selectedDate) && adapter != null) {
            refreshRunnable.run();
        }

    }

    // Refreshes the odds every mInterval while the selected day is near today
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // The finally block reposts the runnable only while handlerRunning is set, so the chain
            // ends once a run finds the day out of range; onStop or a navigation handler removes the
            // pending post. Calling run() while a post is pending starts a second chain, which is
            // why callers check handlerRunning first.
            try {
                // An out-of-range day clears handlerRunning, so the finally block does not repost
                // and the chain ends.
                if (gamesRec != null && selectedDayIsInRange(selectedDate)) {
                    handlerRunning = true;
                    Log.d("---------", "handler run");
                    // Each tick refreshes only the odds; schedules and scores are reloaded only by
                    // navigation.
                    getOddScore();
                } else {
                    Log.d("---------", "handler stop");
                    handlerRunning = false;
                    mHandler.removeCallbacks(refreshRunnable);
                }
            } catch (Exception e) {
                // Any exception also ends the chain, since the flag is cleared before the finally
                // block runs.
                handlerRunning = false;
            } finally {
                if (mHandler != null && handlerRunning) {
                    mHandler.postDelayed(refreshRunnable, mInterval);
                }
            }
        }
    };

    /**
     * Moves between stored game days only. When no stored day exists in the chosen direction, it
     * asks the server for more days (isNext false for previous, true for next) without moving; the
     * response may then trigger a jump through showNearestDayToToday.
     */
    private void weekChangeClick() {
        week_iv_prev.setOnClickListener(v -> {
            String prevDayGame = getPrevDayGame(strSelectedDay);
            if (prevDayGame != null && !prevDayGame.equals("")) {
                strSelectedDay = prevDayGame;
                try {
                    selected_date_tv.setText(prevDayGame);
                    progressBar.setVisibility(View.VISIBLE);

                    selectedDate = dateFormat.parse(strSelectedDay);
                    getScheduleList();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Moving to a far day stops the chain; moving to a near day does not start it
                // here, because setUpMainRecycler starts it after the load.
                if (!selectedDayIsInRange(selectedDate) && mHandler != null) {
                    handlerRunning = false;
                    Log.d("---------onStop", "week_iv_prev handler stop");
                    mHandler.removeCallbacks(refreshRunnable);
                }
            } else {
                Log.d(TAG, "check date prev in box failed");
                // Requests earlier days from the server when none is stored before the current
                // day.
                getListOfDate(false);
            }
        });

        week_iv_next.setOnClickListener(v -> {
            String nextDayGame = getNextDayGame(strSelectedDay);
            if (nextDayGame != null && !nextDayGame.equals("")) {
                strSelectedDay = nextDayGame;
                Log.d(TAG, "check date in box next for " + nextDayGame);
                try {
                    selected_date_tv.setText(strSelectedDay);
                    progressBar.setVisibility(View.VISIBLE);

                    selectedDate = dateFormat.parse(strSelectedDay);
                    getScheduleList();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (!selectedDayIsInRange(selectedDate)) {

                    if (mHandler != null) {
                        handlerRunning = false;
                        mHandler.removeCallbacks(refreshRunnable);
                    }
                }
            } else {
                // Requests later days from the server when none is stored after the current day.
                getListOfDate(true);
            }
        });
    }

    /**
     * Alternative handlers that step one calendar day at a time inside minDate and maxDate, with
     * no lookup of stored game days.
     */
    private void last_weekChangeClick() {
        week_iv_prev.setOnClickListener(v -> {
            try {
                Date selectedD = dateFormat.parse(strSelectedDay);

                // Steps back only while the current day is after minDate; otherwise the click
                // leaves the day unchanged.
                if (selectedD.after(minDate)) {
                    strSelectedDay = dateFormat.format(add_day_to_date(selectedD, -1));
                    selected_date_tv.setText(strSelectedDay);
                    progressBar.setVisibility(View.VISIBLE);

                    selectedDate = dateFormat.parse(strSelectedDay);
                    getScheduleList();
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (!selectedDayIsInRange(selectedDate)) {

                if (mHandler != null) {
                    handlerRunning = false;
                    mHandler.removeCallbacks(refreshRunnable);
                }
            }

        });

        week_iv_next.setOnClickListener(v -> {
            try {
                Date selectedD = dateFormat.parse(strSelectedDay);
                // Steps forward only while the current day is before maxDate.
                if (selectedD.before(maxDate)) {
                    strSelectedDay = dateFormat.format(add_day_to_date(selectedD, 1));
                    selected_date_tv.setText(strSelectedDay);
                    progressBar.setVisibility(View.VISIBLE);

                    selectedDate = dateFormat.parse(strSelectedDay);
                    getScheduleList();
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (!selectedDayIsInRange(selectedDate)) {

                if (mHandler != null) {
                    handlerRunning = false;
                    mHandler.removeCallbacks(refreshRunnable);
                }
            }

        });
    }

    /**
     * Chooses the screen by comparing the tapped day with today: a later day opens the preview, an
     * earlier day opens MatchDataActivity, and today depends on the game time parsed below.
     */
    private void last_startDialog(String day, GameScoreSchedule mc) {
        Log.d(TAG, "selected and america today:" + day + "    " + strToday);

        try {
            todayDate = dateFormat.parse(strToday);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date selectedDate_date = null;
        try {
            selectedDate_date = dateFormat.parse(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Intent i;
        Gson gson;

        if (todayDate.before(selectedDate_date)) {
            //future date
            Log.d(TAG, "selected date is future... game not start ......rozaue baad PreviewActivity");
            i = new Intent(getContext(), MatchPreviewActivity.class).setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("strSelectedDay", day);
            gson = new Gson();
        } else if (todayDate.after(selectedDate_date)) {
            //previous Date

            Log.d(TAG, "selected date is previous.....game done.....roozaie ghabl MatchDataActivity");
            i = new Intent(getContext(), MatchDataActivity.class).setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("strSelectedDay", day);
            gson = new Gson();
        } else if (todayDate.equals(selectedDate_date)) {
            //todayDate
            String game_time = mc.getGame_time();
            int gt = 0;
            if (game_time != null && !game_time.equals("")) {
                try {
                    // Keeps the text before the first space, then converts hours and minutes to
                    // minutes, e.g. "19:30" gives 30 + 19 * 60 = 1170; a value without a colon
                    // counts whole hours only.
                    game_time = mc.getGame_time().split(" ")[0];
                    String game_hour_min = game_time.split(" ")[0].replace(" ", "");
                    String[] ar = game_hour_min.split(":");
                    int total = 0;
                    if (ar.length > 1) {
                        total = Integer.parseInt(ar[1]); //min
                        total = total + Integer.parseInt(ar[0]) * 60; //hour to min;
                    } else if (ar.length > 0) {
                        total = Integer.parseInt(ar[0]) * 60; //hour to min;
                    }
                    if (game_time.contains("pm")) {
                        total += 12 * 60;
                    }
                    gt = total;


                } catch (Exception ignored) {
                }
            }
            todayDate.setTime(gt);
            if (todayDate.getTime() > todayDate.getTime()) {
                Log.d(TAG, "selected date is today.....game done.....saate ghabli MatchDataActivity");
                i = new Intent(getContext(), MatchDataActivity.class).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("strSelectedDay", day);
                gson = new Gson();
            } else {
                Log.d(TAG, "selected date is today.....game not start.....saate baadi PreviewActivity");
                i = new Intent(getContext(), MatchPreviewActivity.class).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("strSelectedDay", day);
                gson = new Gson();
            }
        } else {
            return;
        }

        // Sends the game as Gson JSON under "gameData", the same key startDialog uses.
        startActivity(i.putExtra("gameData", gson.toJson(mc)));

    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
