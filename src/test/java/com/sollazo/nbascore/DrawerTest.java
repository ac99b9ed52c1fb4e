/*
 * Picks items from MainActivity's navigation drawer the way a user does, checks the intent the app
 * started, and for the two screens builds the target activity from that very intent. The cases are
 * the privacy policy online and offline, the contact form with an empty and a filled message, and
 * the rate-this-app link with and without an app that handles it. Backend.start runs first so the
 * manifest's content providers and the stub backend exist, as they would on a device.
 */
package com.sollazo.nbascore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;
import com.sollazo.nbascore.activities.ContactUsActivity;
import com.sollazo.nbascore.activities.MainActivity;
import com.sollazo.nbascore.activities.PrivacyPolicyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Robolectric records every activity started in the test on this application's shadow,
     * whichever activity started it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() {
        Backend.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Picks a drawer item as a user does and returns the intent the app started. */
    private Intent pick(int itemId) {
        NavigationView drawer = main.findViewById(R.id.main_actvt_navview_main);
        // The item's selection handler runs as it would on a tap; getNextStartedActivity then
        // takes the recorded intent off the queue, so each call returns a new intent or null.
        drawer.getMenu().performIdentifierAction(itemId, 0);
        return shadowOf(app).getNextStartedActivity();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails if the drawer opened a different screen; the activity is then built from the same
        // intent, extras included.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void privacyPolicyLoadsPageOnlineToastsOfflineAndBackCloses() {
        PrivacyPolicyActivity policy = open(PrivacyPolicyActivity.class, pick(R.id.menu_privacy));
        WebView page = policy.findViewById(R.id.wv_policy);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://"));
        policy.findViewById(R.id.policy_back_iv).performClick();
        assertTrue(policy.isFinishing());

        // With no active network App.isOnline is false, so the reopened policy screen must load no
        // page and show the connection error toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        policy = open(PrivacyPolicyActivity.class, pick(R.id.menu_privacy));
        assertNull(shadowOf((WebView) policy.findViewById(R.id.wv_policy)).getLastLoadedUrl());
        assertEquals(app.getString(R.string.network_connection_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactUsSendsEmailChooserOrAsksForMessage() {
        ContactUsActivity contact = open(ContactUsActivity.class, pick(R.id.menu_contact_us));
        contact.findViewById(R.id.btn_snd_msg).performClick();
        assertEquals("Please write your message.", ShadowToast.getTextOfLatestToast());
        // With an empty message nothing is started; null here also means no intent is left over
        // from an earlier step.
        assertNull(shadowOf(app).getNextStartedActivity());

        ((EditText) contact.findViewById(R.id.et_subject_msg)).setText("Scores");
        ((EditText) contact.findViewById(R.id.et_content_msg)).setText(" Great app ");
        // The subject gets the "From NBA App: " prefix, and the body is trimmed before the suffix
        // is added, so " Great app " becomes "Great app\n from NBA app".
        contact.findViewById(R.id.btn_snd_msg).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("From NBA App: Scores", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Great app\n from NBA app", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateThisAppOpensMarketOrWebPageWhenNoMarketApp() throws Exception {
        // Activity checking is still off here, so the market intent is recorded even though no app
        // on the test device could handle it.
        Intent market = pick(R.id.rate_this_app);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());

        // a device with a browser but no market app
        shadowOf(app).checkActivities(true);
        // With activity checking on, an intent that nothing resolves fails to start, so the market
        // link goes unhandled; the installed browser is what lets the https fallback start.
        UserSteps.installBrowser();
        Intent web = pick(R.id.rate_this_app);
        assertEquals("https", web.getScheme());
        assertTrue(web.getDataString().endsWith("/details?id=" + app.getPackageName()));
    }
}
