/*
 * Checks the start of the app. The Application is App, the ObjectBox store is open, MainActivity
 * shows the games title, and the drawer icon first opens the left drawer and then closes it again.
 */
package com.sollazo.nbascore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.sollazo.nbascore.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void appStartsThenMainActivityShowsGamesWithDrawer() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(ObjectBox.get());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.main_actvt_title_appbar);
        assertEquals(activity.getString(R.string.title_nav_game_scoredetail), title.getText().toString());
        DrawerLayout drawer = activity.findViewById(R.id.main_actvt_drawer_layout);
        // the drawer slides in draw passes, which Robolectric does not run: computeScroll stands in
        activity.findViewById(R.id.iv_icondrawer).performClick();
        // Each poll advances the drawer's settle animation one step with computeScroll and stops
        // once the drawer counts as open.
        Backend.waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.LEFT);
        });
        activity.findViewById(R.id.iv_icondrawer).performClick();
        // Closing waits on !isDrawerVisible rather than !isDrawerOpen, because a drawer partway
        // out is no longer open but still shows. Only a drawer that is fully hidden ends the wait.
        Backend.waitFor(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerVisible(Gravity.LEFT);
        });
    }
}
