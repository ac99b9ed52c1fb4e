/*
 * tapNav finds the bottom navigation item whose menu id matches and clicks it, as a user would.
 * The first test walks all five items and checks that the right fragment is resumed and that the
 * app-bar title matches. The second test taps the away side of each game row to collect the
 * activities that games start. It then builds the match data and match preview screens from those
 * intents, and the team detail screen from a tap in the preview. Through open, it checks that each
 * one is resumed and holds its AdView.
 */
package com.sollazo.nbascore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sollazo.nbascore.activities.MainActivity;
import com.sollazo.nbascore.activities.MatchDataActivity;
import com.sollazo.nbascore.activities.MatchPreviewActivity;
import com.sollazo.nbascore.activities.TeamDetailAtivity;
import com.sollazo.nbascore.fragments.GameScoreFragment;
import com.sollazo.nbascore.fragments.NewsFragment;
import com.sollazo.nbascore.fragments.PlayerFragment;
import com.sollazo.nbascore.fragments.StandingFragment;
import com.sollazo.nbascore.fragments.TeamFragment;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every screen the app opens comes up, and the ads in the build hold none of them back (the privacy,
 * contact and news article screens are opened the same way in DrawerTest and NewsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /** Taps an item of the bottom navigation as a user does. */
    static void tapNav(Activity activity, int itemId) {
        // The code casts the first child of the BottomNavigationView to a ViewGroup holding one
        // item view per menu entry.
        ViewGroup items = (ViewGroup) ((BottomNavigationView) activity.findViewById(R.id.main_actvt_nav)).getChildAt(0);
        for (int i = 0; i < items.getChildCount(); i++) {
            BottomNavigationItemView item = (BottomNavigationItemView) items.getChildAt(i);
            // Matching by menu id keeps this independent of item order; an id with no item clicks
            // nothing.
            if (item.getItemData().getItemId() == itemId) {
                item.performClick();
            }
        }
    }

    @Test
    public void eachBottomNavigationTapShowsItsFragmentAtOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each entry holds a menu id, the fragment class expected in the frame, and the string id
        // of the expected title.
        Object[][] items = {
                {R.id.bottom_nav_players, PlayerFragment.class, R.string.title_nav_players},
                {R.id.bottom_nav_teams, TeamFragment.class, R.string.title_nav_teams},
                {R.id.bottom_nav_standing, StandingFragment.class, R.string.title_nav_standing},
                {R.id.bottom_nav_news, NewsFragment.class, R.string.title_nav_news},
                {R.id.bottom_nav_games, GameScoreFragment.class, R.string.title_nav_game_scoredetail}};
        for (Object[] item : items) {
            tapNav(activity, (int) item[0]);
            // Idling the main looper runs pending tasks, so the fragment transaction has committed
            // before the checks.
            shadowOf(Looper.getMainLooper()).idle(); // no ad to wait for: the fragment comes at once
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_actvt_framelay);
            // The fragment must be of the expected type and also resumed.
            assertTrue(((Class<?>) item[1]).isInstance(shown) && shown.isResumed());
            assertEquals(activity.getString((int) item[2]),
                    ((TextView) activity.findViewById(R.id.main_actvt_title_appbar)).getText().toString());
        }
    }

    /** Builds the activity from the intent the app started, as Android does; its banner ad holds nothing up. */
    private static <T extends AppCompatActivity> T open(Class<T> type, Intent intent, int adId) {
        // Checking the target class first makes a wrong intent fail clearly, before the activity
        // is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // The cast fails if the view is not an AdView, and assertNotNull fails if the view is
        // absent.
        assertNotNull((AdView) activity.findViewById(adId));
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        return activity;
    }

    @Test
    public void gameAndTeamScreensOpenWithTheirBannerAds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView games = main.findViewById(R.id.frag_schedule_rec);
        Backend.waitFor(() -> games.getAdapter() != null && games.getAdapter().getItemCount() > 0);
        Map<String, Intent> opened = new HashMap<>();
        // Different games start different screens. putIfAbsent keeps the first intent for each
        // activity class, so both screens must occur among the rows, or the lookups below pass a
        // null intent.
        for (int i = 0; i < games.getAdapter().getItemCount(); i++) {
            // A copy that is effectively final, for use in the lambda.
            int position = i;
            // Scrolling first makes the row laid out, so its view holder exists.
            games.scrollToPosition(i);
            Backend.waitFor(() -> games.findViewHolderForAdapterPosition(position) != null);
            games.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rec_score_item_away_lay).performClick();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            opened.putIfAbsent(intent.getComponent().getClassName(), intent);
        }
        open(MatchDataActivity.class, opened.get(MatchDataActivity.class.getName()),
                R.id.act_match_detail_ad);
        MatchPreviewActivity preview = open(MatchPreviewActivity.class, opened.get(MatchPreviewActivity.class.getName()),
                R.id.act_match_pre_ad);
        // Tapping the home team image in the preview starts the team detail screen.
        preview.findViewById(R.id.act_match_pre_home_iv).performClick();
        open(TeamDetailAtivity.class, shadowOf(preview).getNextStartedActivity(),
                R.id.act_team_detail_ad);
    }
}
