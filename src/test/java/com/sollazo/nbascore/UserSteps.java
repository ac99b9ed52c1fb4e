package com.sollazo.nbascore;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sollazo.nbascore.activities.MainActivity;
import com.sollazo.nbascore.models.Team;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Test helper: what a user does on the screens (bottom navigation, scrolling) and reads off them. */
final class UserSteps {

    private UserSteps() {
    }

    /** Starts the app; its Games screen stores the teams, which the other screens read from the box. */
    static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.waitFor(() -> ObjectBox.get().boxFor(Team.class).count() == 12);
        return app;
    }

    /** Taps a bottom navigation item and returns the given view of the fragment it brings. */
    static <T extends View> T open(MainActivity activity, int navItem, int viewId) {
        View old = activity.findViewById(viewId);
        ((BottomNavigationView) activity.findViewById(R.id.main_actvt_nav)).setSelectedItemId(navItem);
        Backend.waitFor(() -> activity.findViewById(viewId) != null && activity.findViewById(viewId) != old);
        return activity.findViewById(viewId);
    }

    /** The texts a view shows, each followed by '|'. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Scrolls the list to a row and returns the row's view. */
    static View rowView(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Backend.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String row(RecyclerView list, int position) {
        return texts(rowView(list, position));
    }

    /**
     * How a row of the list looks once one view was bound to each position in turn, as scrolling
     * reuses a view: visibility, height, background, text, text size and colour of every view.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static String look(RecyclerView list, int... positions) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(positions[0]));
        for (int position : positions) {
            adapter.bindViewHolder(holder, position);
        }
        return look(holder.itemView);
    }

    private static String look(View view) {
        Drawable background = view.getBackground();
        StringBuilder out = new StringBuilder().append(view.getVisibility()).append(' ')
                .append(view.getLayoutParams().height).append(' ').append(background instanceof ColorDrawable
                        ? ((ColorDrawable) background).getColor() : background == null ? "none" : background.getClass().getSimpleName());
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            out.append(' ').append(text.getText()).append(' ').append(text.getTextSize()).append(' ').append(text.getCurrentTextColor());
        }
        out.append('|');
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(look(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Gives the device a browser: an app that opens https links. */
    static void installBrowser() {
        ComponentName browser = new ComponentName("browser", "browser.Main");
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addDataScheme("https");
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(packageManager).addActivityIfNotPresent(browser);
        shadowOf(packageManager).addIntentFilterForActivity(browser, https);
    }

    /** Makes App.isOnline() answer as given: the active network is connected or not. */
    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, online));
    }
}
