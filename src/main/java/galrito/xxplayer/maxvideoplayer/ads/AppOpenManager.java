package galrito.xxplayer.maxvideoplayer.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import galrito.xxplayer.maxvideoplayer.ApplicationClass;
import galrito.xxplayer.maxvideoplayer.activity.Act_Launcher;
import galrito.xxplayer.maxvideoplayer.activity.Act_Privacy;

import java.util.Date;

/**
 * Implements the App Open Ads logic.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * application is set by the constructor and used as the load context; currentActivity, the
     * host the ad is shown over, follows the activity callbacks.
     */
    private ApplicationClass application;
    private Activity currentActivity;

    public AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public static boolean isShowingAd = false;

    // Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
    public long loadTime = 0;

    public AppOpenManager(ApplicationClass application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Compares wall-clock time elapsed since loadTime with numHours. For 4 hours the limit is 4 *
     * 3600000 = 14,400,000 ms. With loadTime still 0 the difference is huge, so it returns false.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * At most one ad is cached, so no load starts while a fresh one is held. A failed load leaves
     * appOpenAd unchanged, and nothing retries until the next showAdIfAvailable call or ad
     * dismissal.
     */
    public void loadAd() {

        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        // Called when an app open ad has loaded.
                        appOpenAd = ad;
                        // Stamps the load time so that isAdAvailable rejects the ad once it is 4
                        // hours old.
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                        // Called when an app open ad has failed to load.
                    }
                };
        try {
            AppOpenAd.load(
                    application, AdUnitIds.appId,
                    getAdRequest(),
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
        } catch (Exception e) {
        }
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
		// An ad loaded 4 or more hours ago counts as unavailable even though appOpenAd is still
		// set.
		return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Show the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            // isShowingAd is static, so it blocks a second show across all instances until
            // dismissal clears it.
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            // appOpenAd must be cleared before loadAd runs, because loadAd returns
                            // early while isAdAvailable is true.
                            isShowingAd = false;
                            try {
                                loadAd();
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
            appOpenAd.show(currentActivity, fullScreenContentCallback);


        } else {
            // When no ad is ready, a load is started so that a later foreground event can show
            // one.
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The ad is skipped while the launcher or privacy screen is in front.
        if (currentActivity instanceof Act_Launcher || currentActivity instanceof Act_Privacy) {
            // No ad on the launcher or privacy screens.
        } else
            showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }

    @Override
    public void onActivityStarted(Activity pActivity) {
        // Records the foreground activity, which show() needs as its host.
        currentActivity = pActivity;
    }

    @Override
    public void onActivityDestroyed(Activity pActivity) {
        // Clears the reference when any activity is destroyed, even one that is not the current
        // activity.
        currentActivity = null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }


    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }
}
