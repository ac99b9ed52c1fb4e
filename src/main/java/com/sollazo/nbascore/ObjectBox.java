package com.sollazo.nbascore;

import android.content.Context;

import com.sollazo.nbascore.models.MyObjectBox;

import io.objectbox.BoxStore;

/**
 * Holds the one BoxStore of the app, opened by App when the app starts.
 */
public class ObjectBox {

    private static BoxStore boxStore;

    static void init(Context context) {
        boxStore = MyObjectBox.builder().androidContext(context.getApplicationContext()).build();
    }

    public static BoxStore get() {
        return boxStore;
    }
}
