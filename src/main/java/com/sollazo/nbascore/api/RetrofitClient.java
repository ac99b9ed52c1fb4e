package com.sollazo.nbascore.api;

import android.os.Handler;
import android.os.Looper;

import com.sollazo.nbascore.App;
import com.sollazo.nbascore.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app, pointed at the score backend named by the base_url setting.
 * Callbacks arrive on the main thread.
 */
public class RetrofitClient {

    private static RetrofitClient mInstance;
    private final Api api;

    private RetrofitClient(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        api = retrofit.create(Api.class);
    }

    public static synchronized RetrofitClient getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitClient(App.getContext().getString(R.string.base_url));
        }
        return mInstance;
    }

    public Api getApi() {
        return api;
    }
}
