/*
 * Shows a privacy policy page in a WebView with an AdMob banner in a container view, and prepares
 * interstitial ads from AdMob, Facebook and IronSource. onCreate wires the views. onResume then
 * drops the previous banner and calls loadAds, so each return to the screen requests fresh ads,
 * and onDestroy releases them. Leaving by the back key or the back button starts Act_Home, shows
 * whichever interstitial is ready and finishes. The Facebook listener callbacks have empty bodies,
 * so readiness is only checked when an ad is about to be shown.
 */
package galrito.xxplayer.maxvideoplayer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ironsource.mediationsdk.IronSource;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.sdk.adsbase.StartAppAd;

import galrito.xxplayer.maxvideoplayer.R;
import galrito.xxplayer.maxvideoplayer.ads.AdUnitIds;

public class Act_Privacy extends Activity implements AdListener, InterstitialAdListener {

    WebView webView;
    ImageView backButton ;
    private InterstitialAd admobInterstitialAd;
    private com.facebook.ads.InterstitialAd facebookInterstitialAd;
    AdView adView;
    LinearLayout adContainer ;


    /**
     * Builds a new banner and new interstitials on every call, so the caller must first detach and
     * destroy the previous AdView, as onResume does, or the container would hold two banners.
     */
    private void loadAds() {

        adView = new AdView(this);
        // SMART_BANNER lets the banner's width follow the screen width.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AdUnitIds.amBannerId);
        AdRequest admobBannerAdRequest = new AdRequest.Builder().build();
        adContainer.addView(adView);
        adView.loadAd(admobBannerAdRequest);


        admobInterstitialAd = new InterstitialAd(this);
        admobInterstitialAd.setAdUnitId(AdUnitIds.amIntId);
        if (!admobInterstitialAd.isLoading() && !admobInterstitialAd.isLoaded()) {
            AdRequest request = new AdRequest.Builder().build();
            admobInterstitialAd.loadAd(request);
        }


        IronSource.init(this, AdUnitIds.placementKey, IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.loadInterstitial();

        // Destroys the interstitial made by an earlier call before replacing it, so repeated
        // resumes keep only one Facebook ad alive.
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
            facebookInterstitialAd = null;
        }

        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, AdUnitIds.fbIntId);
        // This activity is passed as the listener, and its callbacks do nothing.
        facebookInterstitialAd.loadAd(
                facebookInterstitialAd
                        .buildLoadAdConfig()
                        .withAdListener(this)
                        .build());

    }


    // Shows the first loaded interstitial: AdMob, then Facebook, then IronSource, else StartApp.
    public void showInterstitialAd() {

        if ((admobInterstitialAd != null) && admobInterstitialAd.isLoaded()) {
            admobInterstitialAd.show();
        } else if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
            facebookInterstitialAd.show();
        } else if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        }else {
            StartAppAd.showAd(this);
        }

    }


    @Override
    public void onBackPressed() {
        Intent mainIntent = new Intent(this, Act_Home.class);
        // CLEAR_TOP removes any activities sitting above an existing Act_Home in the task instead
        // of stacking another copy on top.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        showInterstitialAd();
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.privacy);

        // Assigned here because onResume, which always runs after onCreate, clears this container
        // and loads the banner into it.
        adContainer = findViewById(R.id.last);

        adContainer.setOrientation(LinearLayout.VERTICAL);
        webView=findViewById(R.id.webV);
        webView.loadUrl("https://app-policy.example/privacy.php");


        backButton = findViewById(R.id.backbtn);
        // The on-screen button reuses the back-key path, including the interstitial.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }

        // The Facebook interstitial is destroyed, but its field stays set.
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Removes the banner added by the previous resume before loadAds attaches a new one.
        adContainer.removeAllViews();

        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        loadAds();

        // Forwards the resume event to IronSource after loadAds has initialised it.
        IronSource.onResume(this);
    }


    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

    }
}
