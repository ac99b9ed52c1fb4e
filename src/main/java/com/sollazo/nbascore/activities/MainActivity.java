/*
 * Hosts the bottom-navigation screens in one frame, plus a side drawer with privacy, contact and
 * rate entries. Every screen switch goes through checkAdAndDisplayFragment. It stores the target
 * in mContent, then either shows a loaded interstitial first or swaps the fragment at once. The ad
 * listener set in onResume later calls show_fragment, so the stored fragment appears after the ad.
 * title and tag, set by the navigation handler, go with mContent into the fragment transaction.
 * When online, onCreate also asks the backend whether to look for an in-app update. If it should,
 * a flexible update starts, and its state listener offers an install snackbar once the download
 * finishes.
 */
package com.sollazo.nbascore.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.sollazo.nbascore.App;
import com.sollazo.nbascore.R;
import com.sollazo.nbascore.api.RetrofitClient;
import com.sollazo.nbascore.fragments.GameScoreFragment;
import com.sollazo.nbascore.fragments.NewsFragment;
import com.sollazo.nbascore.fragments.PlayerFragment;
import com.sollazo.nbascore.fragments.StandingFragment;
import com.sollazo.nbascore.fragments.TeamFragment;
import com.sollazo.nbascore.models.BooleanFlagToCheckUpdateResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {


    /**
     * Request code passed to startUpdateFlowForResult. onActivityResult only forwards to super, so
     * the outcome of the update dialog is not acted on here.
     */
    public final int RC_APP_UPDATE = 300;
    /**
     * Static, so the last backend answer is kept for the whole process, not per activity instance.
     */
    public static boolean  flag_check_update;
    public static int usDifferentDay;
    public Context context;
    public Toolbar toolbar;
    public ImageView iv_icondrawer;
    public TextView title_appbar;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;

    /**
     * The fragment waiting to be shown. checkAdAndDisplayFragment sets it and show_fragment reads
     * it, possibly later from an ad callback.
     */
    public Fragment mContent;
    public FragmentManager fragmentManager;


    /**
     * onCreate never sets tag, so the first GameScoreFragment is committed with tag "-". Later
     * switches use the screen title as the tag.
     */
    public String title = "", tag ="-";

    //ads
    public InterstitialAd mInterstitialAd;

    public String TAG = "MainActivity";


    //In-APP Update//
    public AppUpdateManager appUpdateManager;
    /**
     * Reacts to flexible-update progress. DOWNLOADED offers the install snackbar and INSTALLED
     * unregisters this listener. Every other state is only logged.
     */
    public InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            if (state.installStatus() == InstallStatus.DOWNLOADED)
                popupSnackbarForCompleteUpdate();
            else if (state.installStatus() == InstallStatus.INSTALLED) {

                if (appUpdateManager != null) {
                    appUpdateManager.unregisterListener(installStateListener);
                }

            } else {

                Log.i(TAG, "InstallStateUpdatedListener: state: " +  state.installStatus());

            }
        }
    };


    /**
     * Asks the backend whether to look for an update, keeps the answer in flag_check_update, and
     * runs the flexible update flow when it is true.
     */
    private void checkUpdate(){
        // The request runs asynchronously. A null body leaves flag_check_update as it was and
        // starts no update check. A failure is only logged.
        RetrofitClient.getInstance().getApi().getFlagToCheckUpdateAvailability().enqueue(new Callback<BooleanFlagToCheckUpdateResponse>() {
            @Override
            public void onResponse(Call<BooleanFlagToCheckUpdateResponse> call, Response<BooleanFlagToCheckUpdateResponse> response) {
                if (response.body() != null) {
                    flag_check_update = response.body().isFlag_to_check();
                    if (flag_check_update) {
                        checkUpdateTask();
                    }
                }
            }

            @Override
            public void onFailure(Call<BooleanFlagToCheckUpdateResponse> call, Throwable t) {
                Log.d("retrofit_onFailure ", "getFlagToCheckUpdateAvailability : " + t);
            }
        });
    }

    private void checkUpdateTask(){

        // A new manager is created and the listener registered each time this runs, so it should
        // run once per flag answer.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.registerListener(installStateListener);

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            // Only the flexible type is requested. When no update is offered but an earlier
            // download is already complete, the install snackbar is shown directly.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE))
            {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo, AppUpdateType.FLEXIBLE, this, RC_APP_UPDATE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate();
            }
        });
    }

    /**
     * Replaces the frame's content with mContent under the current tag and shows title in the app
     * bar. It returns false without committing when the activity is finishing or destroyed, when
     * mContent is null, or when the commit throws, for example after the state has been saved.
     */
    private boolean show_fragment(){
        Log.d("start_activity", "show_fragment: ");
        try{
            if( ! isFinishing() &&  ! isDestroyed()  && mContent != null){
                Log.d("start_activity", "show_fragment:  mContent:" + mContent.getTag());
                fragmentManager.beginTransaction().replace(R.id.main_actvt_framelay, mContent, tag).commit();
                if (title != null){
                    title_appbar.setText(title);
                }

                return true;
            }
            else {
                Log.d("start_activity", "show_fragment: isFinishing OR isDestroyed");
                return false;
            }

        }catch (Exception e){
            Log.d("start_activity", "show_fragment: catch" +e);
            return false;
        }

    }

    /**
     * Stores the fragment first, because the ad callbacks that may show it later have no other way
     * to reach it.
     */
    private void checkAdAndDisplayFragment(Fragment mContent){
        this.mContent = mContent;

        // With an ad ready, the swap is deferred. onAdClosed or onAdLeftApplication later calls
        // show_fragment with this mContent.
        if(mInterstitialAd !=null && mInterstitialAd.isLoaded()){

            // the fragment is shown once the ad is closed
            mInterstitialAd.show();

        }else{
            // Without a ready ad, a new one is requested for the next switch and the fragment is
            // shown at once. If that request then fails, onAdFailedToLoad commits the same
            // mContent once more.
            if (mInterstitialAd !=null){
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
            show_fragment();
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        context = MainActivity.this;

        //start Admob sdk//
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        BottomNavigationView bottomNavigationView = findViewById(R.id.main_actvt_nav);


        //Ads
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.intersitial_ad_mainActivity)); //ad_unit_id

        navigationView = findViewById(R.id.main_actvt_navview_main);
        drawerLayout = findViewById(R.id.main_actvt_drawer_layout);
        //appbar//
        toolbar = findViewById(R.id.toolbarmain);
        iv_icondrawer = toolbar.findViewById(R.id.iv_icondrawer);
        title_appbar = toolbar.findViewById(R.id.main_actvt_title_appbar);


        //page/fragment for first seen//
        fragmentManager = getSupportFragmentManager();
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        //navigationView//



        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {


                        Intent intent;
                        // Each drawer entry launches another activity. The drawer closes after any
                        // item, and returning true marks the item as handled.
                        switch(item.getItemId()){
                            case R.id.menu_privacy:
                            {
                                intent = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
                                startActivity(intent);
                            }
                            break;
                            case R.id.menu_contact_us:
                            {


                                intent = new Intent(MainActivity.this, ContactUsActivity.class);
                                startActivity(intent);
                            }break;

                            case R.id.rate_this_app:
                            {
                                // The market scheme opens the store app for this package. When no
                                // app handles it, ActivityNotFoundException is caught and the web
                                // store page for the same package id is opened instead.
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                                            +getApplication().getPackageName())));
                                }catch (android.content.ActivityNotFoundException e)
                                {
                                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/details?id=" +getApplication().getPackageName()));
                                    startActivity(intent);
                                }

                            }break;
                        }
                        drawerLayout.closeDrawers();
                        return true;
                    }
                }
        );


        iv_icondrawer.setOnClickListener((v) ->{


            // The drawer icon toggles the left drawer, closing it when open and opening it when
            // closed.
            if(drawerLayout.isDrawerOpen(Gravity.LEFT)){
                drawerLayout.closeDrawer(Gravity.LEFT);
            }else {
                drawerLayout.openDrawer(Gravity.LEFT);
            }


        });

        checkAdAndDisplayFragment(new GameScoreFragment()); // Show Fragment
        // If no ad was loaded, show_fragment has already run with the initial empty title and
        // blanked the app bar. So the title is set here directly, and the next line stores it for
        // later shows that an ad delays.
        title_appbar.setText(context.getResources().getString(R.string.title_nav_game_scoredetail));
        title = context.getResources().getString(R.string.title_nav_game_scoredetail);//GameScore

        // The update check runs only when App.isOnline() returns true. Otherwise flag_check_update
        // keeps its previous value.
        if (App.isOnline()) {
            checkUpdate();
        }
    }
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // mFragment stays null for an item id not listed below. show_fragment then declines to
        // commit because mContent is null, and the current screen stays.
        Fragment mFragment = null;

        switch(item.getItemId()){

            case R.id.bottom_nav_games:
                mFragment = new GameScoreFragment();
                title = context.getResources().getString(R.string.title_nav_game_scoredetail);//GameScore
                // The screen title doubles as the fragment tag for the replace transaction.
                tag = context.getResources().getString(R.string.title_nav_game_scoredetail);//GameScore
                break;

            case R.id.bottom_nav_players:
                mFragment = new PlayerFragment();
                title = context.getResources().getString(R.string.title_nav_players);
                tag = context.getResources().getString(R.string.title_nav_players);
                break;

            case R.id.bottom_nav_teams:
                mFragment = new TeamFragment();
                title = context.getResources().getString(R.string.title_nav_teams);
                tag = context.getResources().getString(R.string.title_nav_teams);
                break;

            case R.id.bottom_nav_standing:
                mFragment = new StandingFragment();
                title = context.getResources().getString(R.string.title_nav_standing);
                tag = context.getResources().getString(R.string.title_nav_standing);
                break;

            case R.id.bottom_nav_news:
                mFragment = new NewsFragment();
                title = context.getResources().getString(R.string.title_nav_news);
                tag = context.getResources().getString(R.string.title_nav_news);
                break;

        }
        checkAdAndDisplayFragment(mFragment);

        return true;
    }



    /**
     * LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or its action is used. Install
     * calls completeUpdate to finish installing the downloaded update.
     */
    private void popupSnackbarForCompleteUpdate() {
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(R.id.main_actvt_coordinate),
                        context.getResources().getString(R.string.app_name) + " is ready.",
                        Snackbar.LENGTH_INDEFINITE);

        snackbar.setAction("Install", view -> {
            if (appUpdateManager != null){
                appUpdateManager.completeUpdate();
            }
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.green));

        snackbar.show();
    }



    @Override
    public void onResume() {
        super.onResume();
        Log.d("start_activity", "onResume: ");

        // An ad is requested on every resume, so one may be loaded by the time the user next
        // switches screens.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        if (mInterstitialAd != null ){
            // The listener is set again on each resume. Closing the ad, leaving the app from it,
            // or a failed load each call show_fragment. Example: tap Teams while an ad is loaded,
            // the ad shows, the user closes it, and onAdClosed commits the pending TeamFragment.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Log.d("start_activity", "onAdClosed: ");
                    show_fragment();
                }
                @Override
                public void onAdLeftApplication() {
                    Log.d("start_activity", "onAdLeftApplication: ");
                    show_fragment();
                }
                @Override
                public void onAdOpened() {
                    Log.d("start_activity", "onAdOpened: ");

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.d("start_activity", "onAdFailedToLoad: ");
                    show_fragment();
                }

                @Override
                public void onAdLoaded() {
                    Log.d("start_activity", "onAdLoaded: ");

                }
            });
        }
    }


}
