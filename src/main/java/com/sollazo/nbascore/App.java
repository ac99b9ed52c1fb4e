package com.sollazo.nbascore;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The application: opens the ObjectBox store when the app starts and answers whether the device
 * is online.
 */
public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ObjectBox.init(this);
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * True when the device has a connected network.
     */
    public static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm == null ? null : cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
