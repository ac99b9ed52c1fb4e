/*
 * Drives the Games screen of MainActivity against the stub backend and checks what a user sees: a
 * game day's rows, stepping between game days, the calendar, taps into MatchDataActivity or
 * MatchPreviewActivity, live polling, offline use, other device zones and rows drawn in reused
 * holders. Screen state is read through texts, which flattens the visible TextViews of a view into
 * one string with "|" around each text, so checks can match whole cells. Each test sets stub.today
 * before Backend.start and clears it afterwards, and waits with Backend.waitFor, which runs the
 * main looper where the answers arrive.
 */
package com.sollazo.nbascore;

import static com.sollazo.nbascore.UserSteps.look;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sollazo.nbascore.activities.MainActivity;
import com.sollazo.nbascore.activities.MatchDataActivity;
import com.sollazo.nbascore.activities.MatchPreviewActivity;
import com.sollazo.nbascore.activities.TeamDetailAtivity;
import com.sollazo.nbascore.adapters.PlayTrackerAdapter;
import com.sollazo.nbascore.fragments.GameScoreFragment;
import com.sollazo.nbascore.models.PlayTrackerOfMatch;

import java.lang.reflect.Method;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Games of a day, the game tap, match data and match preview. The stub's "today" is pinned to the
 * 2nd of the month two months ahead: its game days (offsets -40 .. +35) then all lie after the
 * device's today, the first one shown is the stub's today, and stepping back from it crosses a
 * month end with several game days in the earlier month.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /** The stub's game days and, in order, the away team of each day's first game. */
    private static final int[] DAYS = {-40, -9, -4, -2, -1, 0, 1, 3, 8, 35};
    /**
     * FIRST_AWAY[i] belongs to DAYS[i]; DAYS is sorted because waitForDay looks offsets up with
     * binarySearch, and an offset missing from DAYS gives a negative index and an exception there.
     */
    private static final String[] FIRST_AWAY = {"Boston Celtics", "New York Knicks", "Milwaukee Bucks",
            "Miami Heat", "Chicago Bulls", "Atlanta Hawks", "Milwaukee Bucks", "New York Knicks",
            "Chicago Bulls", "Miami Heat"};

    private MainActivity main;
    private GameScoreFragment games;
    /** The day the Games screen shows for the stub's today (the app's local day of its games). */
    private LocalDate shown;

    @Before
    public void setUp() {
        // The stub reads this property as it answers, which is why tests that change it later
        // change the stub's answers from then on.
        System.setProperty("stub.today", LocalDate.now(ZoneOffset.UTC).plusMonths(2).withDayOfMonth(2).toString());
        Backend.start();
    }

    @After
    public void tearDown() {
        // Cleared so a test that reads no stub.today of its own does not inherit this one.
        System.clearProperty("stub.today");
    }

    private void launch() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        games = (GameScoreFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_actvt_framelay);
        // The label is read only once the stub's today has its rows on screen, so it already names
        // the day shown for those games.
        waitForDay(0);
        // The label must be in yyyy-MM-dd form or the parse throws and the test fails here.
        shown = LocalDate.parse(games.selected_date_tv.getText());
    }

    /** Waits until the Games screen lists the games of the stub's day at this offset. */
    private void waitForDay(int offset) {
        // The "|" on both sides makes the name match a whole cell, not part of a longer text.
        String away = "|" + FIRST_AWAY[Arrays.binarySearch(DAYS, offset)] + "|";
        Backend.waitFor(() -> {
            // Position 0 holds the day's first game, whose away team tells the days apart.
            RecyclerView.ViewHolder first = games.gamesRec.findViewHolderForAdapterPosition(0);
            return first != null && texts(first.itemView).contains(away);
        });
    }

    private View row(int position) {
        RecyclerView.ViewHolder holder = games.gamesRec.findViewHolderForAdapterPosition(position);
        // A row off screen has no view holder; scrolling to it and waiting binds one.
        if (holder == null) {
            games.gamesRec.scrollToPosition(position);
            Backend.waitFor(() -> games.gamesRec.findViewHolderForAdapterPosition(position) != null);
            holder = games.gamesRec.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    /** Taps a game of the shown day and returns the intent it started. */
    private Intent tap(int position) {
        // The tap goes to the home-team area of the row, which is the part wired to open the game.
        row(position).findViewById(R.id.rec_score_item_home_lay).performClick();
        // Takes the intent off the activity's started queue, so each tap is checked on its own
        // intent.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The texts the view shows, each followed by "|", after a leading "|". */
    private static String texts(View view) {
        StringBuilder b = new StringBuilder("|");
        collect(view, b);
        return b.toString();
    }

    private static void collect(View view, StringBuilder b) {
        // Hidden views and all their children are skipped, so cells the row hides never reach the
        // text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            b.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), b);
            }
        }
    }

    @Test
    public void gameDayShowsItsGamesWithNamesRecordsAndScores() {
        launch();
        String finished = texts(row(0));
        // The cells in order: the status line, away quarter scores, away name, away record, then
        // the same for the home team.
        assertTrue(finished, finished.contains("Final : ATL 104 - NYK 108|26_24_29_25|Atlanta Hawks|19-25|27_28_23_30|New York Knicks|28-16|"));
        // a live game's score lines come with the odds, which follow the list
        Backend.waitFor(() -> texts(row(1)).contains("|27_24_19_-|Portland Trail Blazers|17-27|25_29_22_-|Houston Rockets|21-23|"));
        String later = texts(row(2));
        assertTrue(later, later.contains("|-2.5|Boston Celtics|33-11|+2.5|Los Angeles Lakers|26-18|ESPN|Tickets|"));
        // The stub's today has exactly three games, so row 2 is the last one.
        assertEquals(3, games.gamesRec.getAdapter().getItemCount());
    }

    @Test
    public void arrowsStepToTheNearestGameDayAcrossMonthEnds() {
        launch();
        // nothing stored before today: the first tap asks the backend for the earlier days, and
        // the grown box reloads the day shown (a new adapter)
        Object before = games.adapter;
        games.week_iv_prev.performClick();
        Backend.waitFor(() -> games.dateListOfGameBox.count() == DAYS.length && games.adapter != before);
        // Five taps back from 0 to -40, then nine forward through 35; each tap must land on the
        // next game day and skip the days without games, which also means the first tap above left
        // offset 0 shown.
        int[] steps = {-1, -2, -4, -9, -40, -9, -4, -2, -1, 0, 1, 3, 8, 35};
        for (int i = 0; i < steps.length; i++) {
            (i < 5 ? games.week_iv_prev : games.week_iv_next).performClick();
            // The label changes at once on the tap, before that day's games arrive, so it is
            // checked before waitForDay.
            assertEquals(shown.plusDays(steps[i]).toString(), games.selected_date_tv.getText().toString());
            waitForDay(steps[i]);
        }
    }

    @Test
    public void calendarOffersOnlyGameDaysAndAPickedDayLoadsItsGames() {
        launch();
        games.calendarIv.performClick();
        // The dialog is shown through a fragment transaction, which only completes once the looper
        // runs.
        Backend.waitFor(() -> games.datePickerDialog.isAdded());
        Calendar[] selectable = games.datePickerDialog.getSelectableDays();
        // Five selectable days, offsets 0, 1, 3, 8 and 35, that is DAYS[5] to DAYS[9].
        assertEquals(5, selectable.length);
        for (int i = 0; i < 5; i++) {
            LocalDate day = shown.plusDays(DAYS[5 + i]);
            assertFalse(games.datePickerDialog.isOutOfRange(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth()));
        }
        // Offset 2 has no games, so the calendar must refuse it.
        LocalDate noGames = shown.plusDays(2);
        assertTrue(games.datePickerDialog.isOutOfRange(noGames.getYear(), noGames.getMonthValue() - 1, noGames.getDayOfMonth()));

        LocalDate picked = shown.plusDays(8);
        // The dialog's callback is called the way the picker would call it, with a month counted
        // from 0 as in Calendar, hence the minus one.
        games.onDateSet(games.datePickerDialog, picked.getYear(), picked.getMonthValue() - 1, picked.getDayOfMonth());
        assertEquals(picked.toString(), games.selected_date_tv.getText().toString());
        waitForDay(8);
        // The Houston Rockets play in the second game of the picked day.
        assertTrue(texts(row(1)).contains("|Houston Rockets|"));
    }

    @Test
    public void tappingAFinishedGameOpensMatchDataAndANotStartedOnePreview() {
        launch();
        Intent data = tap(0);
        assertEquals(MatchDataActivity.class.getName(), data.getComponent().getClassName());
        // The extras carry the label as shown and the stub's own day string separately.
        assertEquals(shown.toString(), data.getStringExtra("strSelectedDay"));
        assertEquals(System.getProperty("stub.today"), data.getStringExtra("selectedDayInDate"));
        assertFalse(data.getBooleanExtra("dateInRange", true));
        // gameData holds the tapped game as JSON; its game_id tells which row the tap reached.
        assertEquals("601", game(data).get("game_id").getAsString());

        // The third game has not started, so its tap opens the preview instead of the match data.
        Intent preview = tap(2);
        assertEquals(MatchPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(shown.toString(), preview.getStringExtra("strSelectedDay"));
        assertEquals("603", game(preview).get("game_id").getAsString());
    }

    private static JsonObject game(Intent intent) {
        return new JsonParser().parse(intent.getStringExtra("gameData")).getAsJsonObject();
    }

    @Test
    public void matchDataShowsHeaderPagesPlaysAndSwitchesPlayerStatsTeams() {
        launch();
        MatchDataActivity match = Robolectric.buildActivity(MatchDataActivity.class, tap(0)).setup().get();
        String header = texts(match.findViewById(R.id.act_match_detail_linearlayouttitle));
        assertTrue(header, header.contains("|Atlanta Hawks|") && header.contains("|New York Knicks|")
                && header.contains("|19-25|") && header.contains("Final\n\n104 _ 108")
                && header.contains("|26_24_29_25|") && header.contains("|27_28_23_30|"));

        ViewPager pager = match.findViewById(R.id.act_match_detail_vp);
        // Each of the three tabs has a page only once the pager has built all three; page relies
        // on their order.
        Backend.waitFor(() -> pager.getChildCount() == 3);
        RecyclerView plays = page(pager, 0), matchUp = page(pager, 1), players = page(pager, 2);
        Backend.waitFor(() -> plays.getAdapter() != null && plays.getChildCount() > 0);
        // The first load brings 20 plays; scrolling far down triggers the list's endless loading,
        // which must bring exactly 20 more.
        assertEquals(20, plays.getAdapter().getItemCount());
        plays.scrollBy(0, 100000);
        Backend.waitFor(() -> plays.getAdapter().getItemCount() == 40);
        // The table ids run on without gap or repeat: the fortieth play's id is the first one's
        // plus 39.
        assertEquals(match.all_tracker_data.get(0).getTable_id() + 39, match.all_tracker_data.get(39).getTable_id());

        Backend.waitFor(() -> texts(matchUp).contains("|Field Goals|"));

        Backend.waitFor(() -> texts(players).contains("|Ricky Dunn|"));
        // The players page starts on the away team; the home selector swaps in the home players,
        // and the away selector swaps them back.
        assertFalse(texts(players).contains("|Mike Carter|"));
        ((View) players.getParent()).findViewById(R.id.act_match_detail_home_selector_tv).performClick();
        Backend.waitFor(() -> texts(players).contains("|Mike Carter|") && !texts(players).contains("|Ricky Dunn|"));
        ((View) players.getParent()).findViewById(R.id.act_match_detail_away_selector_tv).performClick();
        Backend.waitFor(() -> texts(players).contains("|Ricky Dunn|") && !texts(players).contains("|Mike Carter|"));

        match.findViewById(R.id.act_match_detail_away_iv).performClick();
        Intent team = shadowOf(match).getNextStartedActivity();
        assertEquals(TeamDetailAtivity.class.getName(), team.getComponent().getClassName());
        // The away logo opens the detail screen of the away team, ATL.
        assertEquals("ATL", team.getStringExtra("team_id"));
    }

    /** The list of the pager's page built for this tab (pages are added in tab order). */
    private static RecyclerView page(ViewPager pager, int tab) {
        // Every page holds a list with the same id, so the lookup must start from the page's own
        // view.
        return pager.getChildAt(tab).findViewById(R.id.act_match_detail_lay_recyclerview);
    }

    @Test
    public void matchPreviewShowsStartTimeRecordsStatisticAndBothPlayerLists() {
        launch();
        MatchPreviewActivity preview = Robolectric.buildActivity(MatchPreviewActivity.class, tap(2)).setup().get();
        RecyclerView away = preview.findViewById(R.id.act_match_pre_lay_away_recyclerview);
        RecyclerView home = preview.findViewById(R.id.act_match_pre_lay_home_recyclerview);
        // Both player lists are filled before the header is read, so the whole answer has arrived.
        Backend.waitFor(() -> texts(away).contains("|Aaron Blake|") && texts(home).contains("|Malik Sutton|"));
        // The expected start is 19:30 US Eastern on the shown day moved into the device zone, the
        // way ConvertTimesToLocale moves times; only the time of day is compared.
        String start = shown.atTime(LocalTime.of(19, 30)).atZone(ZoneId.of("America/New_York"))
                .withZoneSameInstant(TimeZone.getDefault().toZoneId()).toLocalTime().toString();
        String header = texts(preview.getWindow().getDecorView());
        assertTrue(header, header.contains("|Boston Celtics|") && header.contains("|Los Angeles Lakers|")
                && header.contains("|" + start + "|") && header.contains("|33-11|") && header.contains("|26-18|")
                && header.contains("|119.6|PPG|115.1|") && header.contains("|109.8|OPP PPG|112.8|"));
        for (RecyclerView list : new RecyclerView[] {away, home}) {
            // The first item of each outer list holds the inner player list; position 1 is the
            // first player, below the header row at 0.
            RecyclerView players = list.getChildAt(0).findViewById(R.id.rec_outer_item_recyclerview);
            View player = players.findViewHolderForAdapterPosition(1).itemView;
            TextView name = player.findViewById(R.id.rec_preview_stats_item_player_name_tv);
            // The name's view is at least as wide as its text, so the name is not cut off.
            assertTrue(name.getWidth() >= name.getPaint().measureText(name.getText().toString()));
            View fg = player.findViewById(R.id.rec_preview_stats_item_num4_tv);
            int[] listAt = new int[2];
            int[] fgAt = new int[2];
            list.getLocationInWindow(listAt);
            fg.getLocationInWindow(fgAt);
            // The right edge of the FG column lies within the list, so the row is not clipped on
            // the right.
            assertTrue(fgAt[0] + fg.getWidth() <= listAt[0] + list.getWidth());
        }

        preview.findViewById(R.id.act_match_pre_home_iv).performClick();
        Intent team = shadowOf(preview).getNextStartedActivity();
        assertEquals(TeamDetailAtivity.class.getName(), team.getComponent().getClassName());
        // The home logo opens the detail screen of the home team, LAL.
        assertEquals("LAL", team.getStringExtra("team_id"));
    }

    @Test
    public void liveMatchRefreshesOnItsTimerAndKeepsItsPlays() {
        launch();
        // the extras GameScoreFragment puts for a live game of a day next to today
        Intent live = new Intent(main, MatchDataActivity.class).putExtras(tap(1))
                .putExtra("selectedDayInDate", System.getProperty("stub.today")).putExtra("dateInRange", true);
        // With dateInRange true the screen treats the game as live and refreshes it on a timer of
        // mInterval milliseconds.
        MatchDataActivity match = Robolectric.buildActivity(MatchDataActivity.class, live).setup().get();
        ViewPager pager = match.findViewById(R.id.act_match_detail_vp);
        Backend.waitFor(() -> pager.getChildCount() == 3 && page(pager, 0).getChildCount() > 0
                && page(pager, 2).getAdapter() != null);
        String firstPlay = texts(page(pager, 0).getChildAt(0));
        // Moving the looper clock by one interval fires the refresh timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(match.mInterval));
        TextView time = match.findViewById(R.id.act_match_detail_time);
        Backend.waitFor(() -> time.getText().toString().equals("\n\n70 _ 76") && page(pager, 0).getChildCount() > 0);
        // After the refresh the first play and the count of 20 are unchanged, so a refresh neither
        // repeats nor drops plays.
        assertEquals(firstPlay, texts(page(pager, 0).getChildAt(0)));
        assertEquals(20, page(pager, 0).getAdapter().getItemCount());
    }

    @Test
    public void liveMatchShowsItsScoreAtOnceAndPollsAgainAfterComingBack() {
        launch();
        Intent live = new Intent(main, MatchDataActivity.class).putExtras(tap(1))
                .putExtra("selectedDayInDate", System.getProperty("stub.today")).putExtra("dateInRange", true);
        // The controller is kept so the test can move the screen through pause, stop, restart and
        // resume.
        ActivityController<MatchDataActivity> screen = Robolectric.buildActivity(MatchDataActivity.class, live).setup();
        ViewPager pager = screen.get().findViewById(R.id.act_match_detail_vp);
        TextView time = screen.get().findViewById(R.id.act_match_detail_time);
        // the first poll runs as the screen opens, before any stats are held
        Backend.waitFor(() -> time.getText().toString().equals("\n\n70 _ 76") && pager.getChildCount() == 3
                && page(pager, 0).getAdapter() != null);
        // leaving (another app, a team's detail) stops the polling; coming back starts it again
        screen.pause().stop();
        // The adapters held before leaving and just after coming back; a third, different one
        // later proves a poll after the restart replaced them.
        Object left = pager.getAdapter();
        screen.restart().resume();
        Object back = pager.getAdapter();
        // the plays of this poll are in before the clock moves on to the next one
        Backend.waitFor(() -> page(pager, 0).getAdapter() != null);
        // One interval on the clock fires the timer that resume started again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(screen.get().mInterval));
        Backend.waitFor(() -> pager.getAdapter() != left && pager.getAdapter() != back && page(pager, 0).getChildCount() > 0);
    }

    @Test
    public void offlineMatchDataTeamTapsBeforeAnyPlayerStatsKeepTheScreen() {
        launch();
        Intent finished = tap(0);
        // The network goes away after the tap, so the intent is in hand while the match screen
        // opens offline.
        UserSteps.setOnline(false);
        MatchDataActivity match = Robolectric.buildActivity(MatchDataActivity.class, finished).setup().get();
        ViewPager pager = match.findViewById(R.id.act_match_detail_vp);
        Backend.waitFor(() -> pager.getChildCount() == 3);
        View players = (View) page(pager, 2).getParent();
        // Switching teams before any player stats have arrived must leave the players list without
        // an adapter and the progress indicator hidden.
        players.findViewById(R.id.act_match_detail_home_selector_tv).performClick();
        players.findViewById(R.id.act_match_detail_away_selector_tv).performClick();
        assertNull(page(pager, 2).getAdapter());
        assertEquals(View.GONE, match.progress.getVisibility());
    }

    // Game days seen from other zones and other days of the backend.

    private final TimeZone deviceZone = TimeZone.getDefault();

    @After
    public void deviceZoneBack() {
        // Puts back the zone the zone tests change; it runs along with the other After method.
        TimeZone.setDefault(deviceZone);
    }

    @Test
    public void westOfUsEasternTodaysGamesShowUnderTodaysDate() {
        // 19:00 in New York is 16:00 here, the same day
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
        // The stub's today is taken in Los Angeles, so it is the device's own today.
        System.setProperty("stub.today", LocalDate.now(ZoneId.of("America/Los_Angeles")).toString());
        launch();
        long stored = games.dateListOfGameBox.count();
        games.week_iv_prev.performClick(); // stores the earlier game days, yesterday among them
        Backend.waitFor(() -> games.dateListOfGameBox.count() > stored);
        // The second launch starts with the earlier game days stored, yesterday among them; the
        // day shown must still be the stub's today and not the stored day before it.
        launch();
        assertEquals(System.getProperty("stub.today"), shown.toString());
    }

    @Test
    public void withNoGameDayFromTodayOnTodayStaysShownAndTheArrowsStep() {
        // Two months back, all of the stub's game days, up to offset 35, fall before the device's
        // today.
        System.setProperty("stub.today", LocalDate.now(ZoneOffset.UTC).minusMonths(2).toString());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        games = (GameScoreFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_actvt_framelay);
        // The five game days from the stub's today on are stored, and an adapter has been set.
        Backend.waitFor(() -> games.dateListOfGameBox.count() == 5 && games.adapter != null);
        // No stored game day is on or after the device's today, so the label stays on the app's
        // today.
        assertEquals(games.strToday, games.selected_date_tv.getText().toString());
        games.week_iv_next.performClick(); // none later: asks the backend, which has none either
        games.week_iv_prev.performClick();
        // Stepping back from today reaches the latest stored game day, offset 35.
        waitForDay(35);
    }

    @Test
    public void gameDaysOfEachLaterAnswerAreAllKept() {
        // In the US Eastern zone the device's days are the backend's days, so offsets translate
        // one to one.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        LocalDate today = LocalDate.parse(System.getProperty("stub.today"));
        launch();
        // the backend's days from today now mix stored days with new ones; coming back to Games asks again
        for (int later : new int[] {2, 4}) {
            // Moving the stub's today by 2 and then by 4 days shifts the game days its answers
            // hold.
            System.setProperty("stub.today", today.plusDays(later).toString());
            long stored = games.dateListOfGameBox.count();
            // Leaving Games for Teams and coming back makes the Games screen ask the backend
            // again.
            UserSteps.open(main, R.id.bottom_nav_teams, R.id.frag_team_rec);
            UserSteps.open(main, R.id.bottom_nav_games, R.id.frag_schedule_rec);
            // Waits until this answer's new days are in the box.
            Backend.waitFor(() -> games.dateListOfGameBox.count() != stored);
        }
        // 13 = 5 days stored at launch (offsets 0, 1, 3, 8, 35), then 2, 3, 5, 10, 37 of which 3
        // was stored adds 4, then 4, 5, 7, 12, 39 of which 5 was stored adds 4.
        assertEquals(13, games.dateListOfGameBox.count());
    }

    @Test
    public void tappingANotStartedGameOfTodayWithoutAwayScoreLineOpensThePreview() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        System.setProperty("stub.today", LocalDate.now(ZoneId.of("America/New_York")).toString());
        launch();
        games.adapter.gameScheduleList.get(2).away_score_line = null; // an answer without the field
        // The tap must choose the preview whether or not the away score line is present.
        assertEquals(MatchPreviewActivity.class.getName(), tap(2).getComponent().getClassName());
    }

    @Test
    public void matchAndPreviewTableRowsReusedFromTheirHeaderOrLastRowLookLikeTheirOwn() {
        launch();
        MatchDataActivity match = Robolectric.buildActivity(MatchDataActivity.class, tap(0)).setup().get();
        ViewPager pager = match.findViewById(R.id.act_match_detail_vp);
        Backend.waitFor(() -> pager.getChildCount() == 3);
        RecyclerView matchUp = page(pager, 1), players = page(pager, 2);
        Backend.waitFor(() -> texts(matchUp).contains("|Field Goals|") && texts(players).contains("|Ricky Dunn|"));
        // Row 1 must look the same whether drawn in its own holder or in the holder taken from the
        // header row at 0.
        assertEquals(look(matchUp, 1), look(matchUp, 0, 1));
        for (int id : new int[] {R.id.rec_Stat_item_group_team_recyclerview, R.id.rec_Stat_item_group_items_recyclerview}) {
            RecyclerView column = players.findViewById(id);
            assertEquals(look(column, 1), look(column, 0, 1));
            // The same holds for a holder taken from the last row.
            assertEquals(look(column, 1), look(column, column.getAdapter().getItemCount() - 1, 1));
        }

        MatchPreviewActivity preview = Robolectric.buildActivity(MatchPreviewActivity.class, tap(2)).setup().get();
        RecyclerView away = preview.findViewById(R.id.act_match_pre_lay_away_recyclerview);
        Backend.waitFor(() -> texts(away).contains("|Aaron Blake|"));
        RecyclerView awayPlayers = away.findViewById(R.id.rec_outer_item_recyclerview);
        // The preview's player list is checked the same way, against its header row at 0.
        assertEquals(look(awayPlayers, 1), look(awayPlayers, 0, 1));
    }

    @Test
    public void aPlayWithoutTeamAndAPreviewTeamWithoutPlayersStillShow() throws Exception {
        launch();
        MatchDataActivity match = Robolectric.buildActivity(MatchDataActivity.class, tap(0)).setup().get();
        ViewPager pager = match.findViewById(R.id.act_match_detail_vp);
        Backend.waitFor(() -> pager.getChildCount() == 3 && page(pager, 0).getChildCount() > 0);
        RecyclerView plays = page(pager, 0);
        // a period start names no team
        PlayTrackerOfMatch periodStart = new PlayTrackerOfMatch();
        periodStart.description = "Start of the 1st quarter";
        PlayTrackerAdapter playsAdapter = (PlayTrackerAdapter) plays.getAdapter();
        // The play is added straight to the adapter's list, with no team set; its row must still
        // bind and show the description.
        playsAdapter.trackerOfMatchList.add(periodStart);
        playsAdapter.notifyItemInserted(playsAdapter.getItemCount() - 1);
        assertTrue(look(plays, playsAdapter.getItemCount() - 1).contains(" Start of the 1st quarter "));

        MatchPreviewActivity preview = Robolectric.buildActivity(MatchPreviewActivity.class, tap(2)).setup().get();
        RecyclerView away = preview.findViewById(R.id.act_match_pre_lay_away_recyclerview);
        RecyclerView home = preview.findViewById(R.id.act_match_pre_lay_home_recyclerview);
        Backend.waitFor(() -> texts(away).contains("|Aaron Blake|"));
        // the home team has no player statistics yet
        preview.list_of_home_player = new ArrayList<>();
        // The private method is called by reflection so the player lists are rebuilt with the
        // empty home list; the home list must end with zero items while the away list keeps its
        // players.
        Method showPlayers = MatchPreviewActivity.class.getDeclaredMethod("parseAndSetPlayerStats");
        showPlayers.setAccessible(true);
        showPlayers.invoke(preview);
        Backend.waitFor(() -> home.getAdapter().getItemCount() == 0);
        assertTrue(texts(away).contains("|Aaron Blake|"));
    }

    @Test
    public void ticketTapDoesNothingWithoutAnAppForTheLinkAndOpensItWithOne() {
        launch();
        // no app on the device opens the ticket link, then a browser does
        shadowOf(main.getApplication()).checkActivities(true);
        View ticket = row(2).findViewById(R.id.rec_score_item_buyticket_ic);
        ticket.performClick();
        // No activity resolves the ticket link, so the tap must start nothing and must not throw.
        assertNull(shadowOf(main).getNextStartedActivity());

        UserSteps.installBrowser();
        ticket.performClick();
        // With a browser installed the same tap opens the ticket link, which ends with the row's
        // game id, 603.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("/nba/603"));
    }
}
