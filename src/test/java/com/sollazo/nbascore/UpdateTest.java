/*
 * Tests the in-app update flow started by MainActivity. setUp installs a FakeAppUpdateManager that
 * reports an update, and the factory shadow hands it out and records that it was asked. With the
 * property set, the test walks the fake through accepting, downloading and finishing the update,
 * then expects an Install snackbar that starts the install. Without it, flag_check_update turns
 * false, the factory is never called and no snackbar shows. tearDown clears the static fake and
 * the property so they do not leak into later tests.
 */
package com.sollazo.nbascore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.sollazo.nbascore.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * The in-app update flow, with Play Core's own fake update manager handed in. The shadow is named in
 * robolectric.properties (not in @Config here), so every test shares one sandbox: a second sandbox
 * cannot load ObjectBox's native library again.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /** Hands out the fake while a test has set one, else Play Core's own manager. */
    @Implements(AppUpdateManagerFactory.class)
    public static class ShadowAppUpdateManagerFactory {
        /**
         * Static because the shadowed method is static and Robolectric creates shadows itself; the
         * test hands the fake in through this field.
         */
        static FakeAppUpdateManager fake;
        /**
         * True once create has been called since setUp reset it.
         */
        static boolean created;

        @Implementation
        protected static AppUpdateManager create(Context context) {
            created = true;
            // @Direct makes the reflector call the real factory method and bypass this shadow;
            // without it the call would come straight back into this method.
            return fake != null ? fake : reflector(Factory.class).create(context);
        }

        @ForType(AppUpdateManagerFactory.class)
        interface Factory {
            @Static
            @Direct
            AppUpdateManager create(Context context);
        }
    }

    private FakeAppUpdateManager fake;

    @Before
    public void setUp() {
        Backend.start();
        fake = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        // The largest int as the available version code, so the offered update is newer than the
        // installed app.
        fake.setUpdateAvailable(Integer.MAX_VALUE);
        ShadowAppUpdateManagerFactory.fake = fake;
        // Statics outlive a test, so each test starts from a known state.
        ShadowAppUpdateManagerFactory.created = false;
    }

    @After
    public void tearDown() {
        ShadowAppUpdateManagerFactory.fake = null;
        // The next test then starts with the property unset, as flagFalseRunsNoUpdateFlow needs.
        System.clearProperty("stub.update_available");
    }

    @Test
    public void flagTrueRunsFlexibleUpdateAndDownloadedUpdateOffersInstall() {
        System.setProperty("stub.update_available", "true");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The confirmation dialog shows only after the activity has asked the manager to start an
        // update.
        Backend.waitFor(fake::isConfirmationDialogVisible);
        assertTrue(MainActivity.flag_check_update);
        // Accept, download start and download completion are fed in the order the fake's install
        // status moves through them.
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();
        // The snackbar is shown asynchronously once the download completes, so the wait polls for
        // its action view.
        Backend.waitFor(() -> activity.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        TextView install = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Install", install.getText().toString());
        install.performClick();
        // The fake shows its install splash only after completeUpdate is called on it.
        assertTrue(fake.isInstallSplashScreenVisible());
    }

    @Test
    public void flagFalseRunsNoUpdateFlow() {
        MainActivity.flag_check_update = true; // the backend's answer sets it
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.waitFor(() -> !MainActivity.flag_check_update);
        // The factory was never asked for a manager, so no update flow started.
        assertFalse(ShadowAppUpdateManagerFactory.created);
        assertNull(activity.findViewById(com.google.android.material.R.id.snackbar_action));
    }
}
