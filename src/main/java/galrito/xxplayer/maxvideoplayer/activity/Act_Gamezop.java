/*
 * Shows a full-screen, title-less WebView with JavaScript enabled that loads
 * ApplicationClass.gamezopUrl and keeps every followed link inside itself, with a smart banner ad
 * in the "last" container below it. onCreate must set bannerContainer before any onResume runs,
 * because each resume empties that container, destroys the previous banner and loads a new one.
 */
package galrito.xxplayer.maxvideoplayer.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import galrito.xxplayer.maxvideoplayer.ApplicationClass;
import galrito.xxplayer.maxvideoplayer.R;
import galrito.xxplayer.maxvideoplayer.ads.AdUnitIds;

public class Act_Gamezop extends Activity {
    AdView adView;
    LinearLayout bannerContainer;

    WebView webView;

    /* Banner Ads */
    private void loadBannerAd () {
        // Needs bannerContainer already set by onCreate, since the new banner is added to it
        // before loading.
        adView = new AdView (this);
        adView.setAdSize (AdSize.SMART_BANNER);
        adView.setAdUnitId (AdUnitIds.amBannerId);
        AdRequest adRequest = new AdRequest.Builder ()
                .build ();
        bannerContainer.addView (adView);
        adView.loadAd (adRequest);
    }
    /* Banner Ads */

    @Override
    public void onBackPressed () {
        // Closes the screen directly instead of stepping back through the WebView's page history.
        finish();
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        // Window features have to be requested before setContentView, or the call throws.
        requestWindowFeature (Window.FEATURE_NO_TITLE);
        setContentView (R.layout.web_gamezop);

        bannerContainer = findViewById (R.id.last);
        bannerContainer.setOrientation (LinearLayout.VERTICAL);

        webView = findViewById (R.id.webV);
        webView.getSettings ().setLoadsImagesAutomatically (true);
        webView.getSettings ().setJavaScriptEnabled (true);
        webView.setWebViewClient (new WebViewClient () {
            @Override
            public boolean shouldOverrideUrlLoading (WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl (url);
                return true;
            }
        });
        webView.loadUrl (ApplicationClass.gamezopUrl);
    }

    @Override
    protected void onDestroy () {
        if (adView != null) {
            adView.destroy ();
            adView = null;
        }
        super.onDestroy ();
    }

    @Override
    protected void onResume () {
        super.onResume ();
        // Clearing the container and destroying the old banner first keeps exactly one banner
        // showing after repeated resumes.
        bannerContainer.removeAllViews ();
        if (adView != null) {
            adView.destroy ();
            adView = null;
        }
        loadBannerAd ();
    }
}
