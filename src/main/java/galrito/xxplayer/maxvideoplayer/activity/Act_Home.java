/*
 * Runs the home screen: a slider with three promo entries, one promo block filled from a server
 * response, buttons for start, more apps, privacy, rating, sharing and games, and banner and
 * interstitial ads from several networks. onCreate binds the views, builds the slider and sends
 * one Volley request whose JSON result is written to static AdUnitIds fields and then drawn by
 * updateAdBlock. Each onResume destroys the current banners and calls loadAds to rebuild every
 * banner and interstitial, then starts the slider cycling; onStop stops it. The interstitial and
 * Facebook banner references are static, so the latest load replaces whatever an earlier instance
 * left there, and showInterstitial shows the first one that is ready.
 */
package galrito.xxplayer.maxvideoplayer.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ironsource.mediationsdk.IronSource;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.potyvideo.slider.library.Animations.DescriptionAnimation;
import com.potyvideo.slider.library.SliderLayout;
import com.potyvideo.slider.library.SliderTypes.BaseSliderView;
import com.potyvideo.slider.library.SliderTypes.TextSliderView;
import com.potyvideo.slider.library.Tricks.ViewPagerEx;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.startapp.sdk.adsbase.StartAppAd;

import galrito.xxplayer.maxvideoplayer.ApplicationClass;
import galrito.xxplayer.maxvideoplayer.R;
import galrito.xxplayer.maxvideoplayer.ads.AdUnitIds;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the Facebook ad listener, but those callbacks are empty, so load results and
 * errors change nothing here.
 */
public class Act_Home extends Activity
        implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener, AdListener, InterstitialAdListener {

    /* Interstitial Ads */
    public static InterstitialAd adMobInterstitial;
    /**
     * Static, so it outlives this activity; loadAds destroys the previous object before it creates
     * a new one.
     */
    public static com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Goes into the banner_container view, not bannerContainer; onResume and onDestroy destroy it
     * and set it to null.
     */
    public static AdView facebookBanner;
    /* Interstitial Ads */

    /* Banner Ads */
    com.google.android.gms.ads.AdView adMobBanner;
    /**
     * The "last" view, which holds only the AdMob banner; onResume empties it before loadAds adds
     * a fresh one.
     */
    LinearLayout bannerContainer;
    /* Banner Ads */

    FrameLayout startLayout;
    ImageView moreButton;
    ImageView privacyButton;
    ImageView rateButton;
    ImageView shareButton;
    ImageView gamezopButton;

    Animation zoomInAnimation, zoomOutAnimation;

    /**
     * Read from R.string.adAc and sent as the category query parameter of the promo request.
     */
    String adCategory;

    /**
     * The promo block; its image and text come from the AdUnitIds values that
     * loadSubcategoryVideos stores.
     */
    LinearLayout adBlock;
    ImageView adImage;
    TextView adText;

    /* Interstitial Ads */
    public void showInterstitial () {
        // Tries each source in a fixed order: AdMob, Facebook, IronSource, then StartApp as the
        // fallback. At most one is shown per call.
        if (adMobInterstitial != null && adMobInterstitial.isLoaded ()) {
            adMobInterstitial.show ();
        } else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded ()) {
            facebookInterstitial.show ();
        } else if (IronSource.isInterstitialReady ()) {
            IronSource.showInterstitial ();
        } else {
            StartAppAd.showAd (this);
        }
    }
    /* Interstitial Ads */

    /* Banner Ads */
    private void loadAds () {

        // onResume calls this every time, so each call builds a new banner; the caller must
        // already have destroyed the old one.
        adMobBanner = new com.google.android.gms.ads.AdView (this);
        adMobBanner.setAdSize (AdSize.SMART_BANNER);
        adMobBanner.setAdUnitId (AdUnitIds.amBannerId);
        AdRequest adRequest = new AdRequest.Builder ()
                .build ();
        bannerContainer.addView (adMobBanner);
        adMobBanner.loadAd (adRequest);

        // A new object replaces the static reference on every call, so the check below runs on an
        // interstitial that has not loaded yet.
        adMobInterstitial = new InterstitialAd (this);
        adMobInterstitial.setAdUnitId (AdUnitIds.amIntId);
        if (!adMobInterstitial.isLoading () && !adMobInterstitial.isLoaded ()) {
            AdRequest adRequest1 = new AdRequest.Builder ().build ();
            adMobInterstitial.loadAd (adRequest1);
        }

        // IronSource is initialised for both units before loadInterstitial; showInterstitial later
        // asks isInterstitialReady.
        IronSource.init (this, AdUnitIds.placementKey, IronSource.AD_UNIT.BANNER);
        IronSource.init (this, AdUnitIds.placementKey, IronSource.AD_UNIT.INTERSTITIAL);

        IronSource.loadInterstitial ();

        // Destroys the interstitial left by an earlier call or instance so that only one Facebook
        // interstitial exists at a time.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy ();
            facebookInterstitial = null;
        }

        facebookInterstitial =
                new com.facebook.ads.InterstitialAd (
                        this,
                        AdUnitIds.fbIntId);

        // This activity is the listener here, but its callbacks are empty, so no retry follows a
        // failed load.
        facebookInterstitial.loadAd (
                facebookInterstitial
                        .buildLoadAdConfig ()
                        .withAdListener (this)
                        .build ());

        facebookBanner =
                new AdView (this,
                        AdUnitIds.fbBannerId,
                        com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // The container is emptied before the new banner is added, so repeated resumes never stack
        // Facebook banners.
        LinearLayout adContainer = findViewById (R.id.banner_container);
        adContainer.removeAllViews ();
        adContainer.addView (facebookBanner);

        facebookBanner.loadAd (
                facebookBanner
                        .buildLoadAdConfig ()
                        .withAdListener (this)
                        .build ());
    }
    /* Banner Ads */

    /* Methods Facebook Ads */
    @Override
    public void onInterstitialDisplayed (Ad ad) {

    }

    @Override
    public void onInterstitialDismissed (Ad ad) {

    }

    @Override
    public void onError (Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded (Ad ad) {

    }

    @Override
    public void onAdClicked (Ad ad) {

    }

    @Override
    public void onLoggingImpression (Ad ad) {

    }
    /* Methods Facebook Ads */

    @Override
    public void onBackPressed () {
        // Opens the exit screen instead of finishing; with CLEAR_TOP, any activities above an
        // existing Act_Exit in the task are removed.
        Intent intent = new Intent (this, Act_Exit.class);
        intent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity (intent);
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.home);

        // Asks for storage read and write with request code 1; the screen keeps building whether
        // or not access is granted.
        ActivityCompat.requestPermissions (
                this,
                new String[] {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                1);

        startLayout = findViewById (R.id.fl_start);
        moreButton = findViewById (R.id.iv_more);
        privacyButton = findViewById (R.id.iv_privacy);
        rateButton = findViewById (R.id.iv_rate);
        shareButton = findViewById (R.id.iv_share);
        gamezopButton = findViewById (R.id.iv_gamezop);

        // Glide loads a local drawable, so this needs no network.
        Glide.with (this).load (R.drawable.ad_g4).into (gamezopButton);

        // The slider must be assigned before setupSlider adds slides to it.
        slider = findViewById (R.id.slider);
        bannerContainer = findViewById (R.id.last);
        bannerContainer.setOrientation (LinearLayout.VERTICAL);

        setupSlider ();

        adCategory = getResources ().getString (R.string.adAc);
        // The request is asynchronous, so the promo block keeps its layout defaults until a
        // response arrives.
        loadSubcategoryVideos (adCategory);

        gamezopButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                launchGamezop ();
            }
        });

        startLayout.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                // Starts the main screen, shows an interstitial above it when one is ready, then
                // removes this screen from the back stack.
                startActivity (new Intent (Act_Home.this, Act_Main.class));
                showInterstitial ();
                finish ();
            }
        });

        moreButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                // Builds a store developer page URL from the devAc string resource.
                Intent intent = new Intent (Intent.ACTION_VIEW, Uri.parse ("https://play.google.com/store/apps/developer?id=" + getResources ().getString (R.string.devAc)));
                startActivity (intent);
            }
        });

        privacyButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                // Finishes after opening the privacy screen, so Back from there does not come back
                // here.
                startActivity (new Intent (Act_Home.this, Act_Privacy.class));
                finish ();
            }
        });

        rateButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                // The market: scheme points at this app's own package; if no store app can handle
                // it, startActivity throws.
                Uri uri = Uri.parse ("market://details?id=" + getPackageName ());
                Log.e ("uri","market://details?id=" + getPackageName ());
                Intent intent = new Intent (Intent.ACTION_VIEW, uri);
                startActivity (intent);
            }
        });

        shareButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                // Any exception while building or starting the share chooser is caught and
                // ignored, so the tap just does nothing.
                try {
                    Intent intent = new Intent (Intent.ACTION_SEND);
                    intent.setType ("text/plain");
                    intent.putExtra (Intent.EXTRA_SUBJECT, getResources ().getString (R.string.app_name));
                    String shareMessage = "Download " + getResources ().getString (R.string.app_name) + " from - https://play.google.com/store/apps/details?id=" + getPackageName ();
                    intent.putExtra (Intent.EXTRA_TEXT, shareMessage);
                    startActivity (Intent.createChooser (intent, "Share Application"));
                } catch (Exception e) {
                }
            }
        });

        zoomInAnimation = AnimationUtils.loadAnimation (this, R.anim.zoomin);
        zoomOutAnimation = AnimationUtils.loadAnimation (this, R.anim.zoomout);

        adBlock = findViewById (R.id.ad_block);
        adImage = findViewById (R.id.ad_image);
        adText = findViewById (R.id.ad_text);

        // Uses AdUnitIds.adUrl, filled from the response's "vid_url" value, as the store package
        // id.
        adBlock.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                Uri adURI = Uri.parse ("market://details?id=" + AdUnitIds.adUrl);
                Log.e ("adURI", adURI.toString ());
                Intent promoAdIntent = new Intent (Intent.ACTION_VIEW, adURI);
                startActivity (promoAdIntent);
            }
        });

        // Offline, only the block is hidden; the promo request from onCreate is still sent.
        if (!ApplicationClass.isNetworkAvailable (this)) {
            adBlock.setVisibility (View.GONE);
        }

        // The two listeners below restart each other's animation, so the image zooms in and out
        // without end while the screen lives.
        adImage.startAnimation (zoomInAnimation);

        zoomInAnimation.setAnimationListener (new Animation.AnimationListener () {
            @Override
            public void onAnimationStart (Animation animation) {
            }

            @Override
            public void onAnimationEnd (Animation animation) {
                adImage.startAnimation (zoomOutAnimation);
            }

            @Override
            public void onAnimationRepeat (Animation animation) {
            }
        });

        zoomOutAnimation.setAnimationListener (new Animation.AnimationListener () {
            @Override
            public void onAnimationStart (Animation animation) {
            }

            @Override
            public void onAnimationEnd (Animation animation) {
                adImage.startAnimation (zoomInAnimation);
            }

            @Override
            public void onAnimationRepeat (Animation animation) {
            }
        });
    }

    /**
     * Builds the URL as moreapplink + "api/video_subcategory.php?category=" + category and sends a
     * GET through Volley.
     */
    private void loadSubcategoryVideos (String category) {
        String url = getString (R.string.moreapplink)
                + "api/video_subcategory.php?category="
                + category;
        Log.e ("Name Url", url);

        Log.w (this.getClass ().getName (), url);
        StringRequest dataFetchRequest = new StringRequest (Request.Method.GET, url,
                new Response.Listener<String> () {
                    @Override
                    public void onResponse (String response) {
                        Log.e ("Response", response);
                        try {
                            JSONObject jsonObject = new JSONObject (response);
                            String res = jsonObject.getString ("success");
                            // Objects.equals does not throw on null; only the exact string "1"
                            // counts as success.
                            if (Objects.equals (res, "1")) {
                                JSONArray jsonArray = jsonObject.getJSONArray ("video");
                                // Every entry overwrites the same static fields, so only the last
                                // one stays. With three entries, index 2's icon, text and URL are
                                // what updateAdBlock shows.
                                for (int i = 0; i < jsonArray.length (); i++) {
                                    JSONObject jsonObj = jsonArray.getJSONObject (i);
                                    String adUrl = jsonObj.getString ("vid_url");
                                    // This local string hides the adText TextView field inside the
                                    // loop; the field is only used again in updateAdBlock.
                                    String adText = jsonObj.getString ("subcategory");
                                    AdUnitIds.adImage = jsonObj.getString ("subcategory_icon");
                                    AdUnitIds.adText = adText;
                                    AdUnitIds.adUrl = adUrl;
                                    Log.e ("ad_image", AdUnitIds.adImage);
                                    Log.e ("ad_text", AdUnitIds.adText);
                                    Log.e ("ad_url", AdUnitIds.adUrl);
                                }

                                // Runs even when the array is empty, in which case the block shows
                                // whatever values the AdUnitIds fields already had.
                                updateAdBlock ();
                            } else {
                                // On failure the server's "video" value is shown as a string in a
                                // toast.
                                Toast.makeText (Act_Home.this, jsonObject.getString ("video"), Toast.LENGTH_SHORT).show ();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing key ends up here; the error is only
                            // printed and the promo block keeps its previous content.
                            e.printStackTrace ();
                        }
                    }
                },
                new Response.ErrorListener () {

                    @Override
                    public void onErrorResponse (VolleyError error) {
                        // error.networkResponse can be null. A status code is logged and shown only when it is
                        // present.
                        NetworkResponse response = error.networkResponse;
                        if (response != null) {
                            Log.e ("Status code", String.valueOf (response.statusCode));
                            Toast.makeText (getApplicationContext (), String.valueOf (response.statusCode), Toast.LENGTH_SHORT).show ();
                        }
                    }
                });
        // Each call creates a new request queue just for this one request.
        Volley.newRequestQueue (Act_Home.this).add (dataFetchRequest);
    }

    private void updateAdBlock () {
        // The image URL is moreapplink + "images/subcategory/" + adImage. ic_launcher is passed to
        // both error and placeholder.
        RequestCreator picassoRequest = Picasso.get ()
                .load (getResources ().getString (R.string.moreapplink) + "images/subcategory/" + AdUnitIds.adImage);
        picassoRequest.error (R.mipmap.ic_launcher);
        picassoRequest.placeholder (R.mipmap.ic_launcher);
        picassoRequest.into (adImage);
        // The text uses the same static value that the last loop pass stored.
        adText.setText (AdUnitIds.adText);
    }

    /**
     * Declared here but assigned in onCreate; onResume and onStop use it, so both need onCreate to
     * have run.
     */
    private SliderLayout slider;

    @Override
    public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged (int state) {
    }

    /**
     * Only page selection is logged; the other two page callbacks are empty.
     */
    @Override
    public void onPageSelected (int position) {
        Log.d ("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onSliderClick (BaseSliderView slide) {

        // Reads the "extra" value setupSlider put in each slide's bundle, which is the slide's
        // description string.
        String extraString = slide.getBundle ().get ("extra").toString ();

        // These are three separate checks, not else-if, so every resource string that matches,
        // ignoring case, opens its page.
        if (extraString.equalsIgnoreCase (getResources ().getString (R.string.qureka))) {
            ApplicationClass.openQureka (this);
        }
        if (extraString.equalsIgnoreCase (getResources ().getString (R.string.gamezop))) {
            ApplicationClass.openGamezop (this);
        }
        if (extraString.equalsIgnoreCase (getResources ().getString (R.string.pred))) {
            ApplicationClass.openPred (this);
        }
    }

    /**
     * Offline, shows a dialog whose only button dismisses it; online, opens Act_Gamezop.
     */
    public void launchGamezop () {
        if (!ApplicationClass.isNetworkAvailable (this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder (this);
            builder.setMessage ("Internet Connection is Needed to Play Games and Win.\n\nPlease Enable Internet Connection !!!");
            builder.setPositiveButton ("Ok", new DialogInterface.OnClickListener () {
                @Override
                public void onClick (DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss ();
                }
            });
            builder.create ().show ();
        } else {
            startActivity (new Intent (this, Act_Gamezop.class));
        }
    }

    public void setupSlider () {
        // Keys are the three resource strings; HashMap iteration order is not defined, so the
        // slides may not appear in insertion order.
        HashMap<String, Integer> file_maps = new HashMap<String, Integer> ();

        file_maps.put (getResources ().getString (R.string.qureka), R.drawable.ad_q2);
        file_maps.put (getResources ().getString (R.string.gamezop), R.drawable.ad_g2);
        file_maps.put (getResources ().getString (R.string.pred), R.drawable.ad_p2);

        for (String name : file_maps.keySet ()) {
            BaseSliderView textSliderView = new TextSliderView (this, false);
            textSliderView.description (name);
            textSliderView.image (file_maps.get (name));
            textSliderView.setScaleType (BaseSliderView.ScaleType.FitCenterCrop);
            textSliderView.setOnSliderClickListener (this);

            // The bundle must be attached before putString. onSliderClick reads "extra" back from it
            // to decide which page to open.
            textSliderView.bundle (new Bundle ());
            textSliderView.getBundle ().putString ("extra", name);

            slider.addSlider (textSliderView);
        }

        slider.setPresetTransformer (SliderLayout.Transformer.Stack);
        slider.setPresetIndicator (SliderLayout.PresetIndicators.Center_Bottom);

        DescriptionAnimation descriptionAnimation = new DescriptionAnimation (false);
        slider.setCustomAnimation (descriptionAnimation);
        slider.setDuration (4000);
        // This activity receives page changes, but only onPageSelected does anything, and that is
        // just a log line.
        slider.addOnPageChangeListener (this);
    }

    @Override
    protected void onDestroy () {
        // Releases both banners when the screen ends; the static Facebook banner is also set to
        // null so it does not keep a reference to this activity.
        if (adMobBanner != null) {
            adMobBanner.destroy ();
            adMobBanner = null;
        }
        if (facebookBanner != null) {
            facebookBanner.destroy ();
            facebookBanner = null;
        }
        super.onDestroy ();
    }

    @Override
    protected void onResume () {
        super.onResume ();
        // Clears the AdMob container and destroys both banners so that loadAds can rebuild them;
        // without this, each resume would add another banner.
        bannerContainer.removeAllViews ();
        if (adMobBanner != null) {
            adMobBanner.destroy ();
            adMobBanner = null;
        }

        if (facebookBanner != null) {
            facebookBanner.destroy ();
            facebookBanner = null;
        }
        loadAds ();
        // Paired with stopAutoCycle in onStop, so the slides change only while the screen is
        // visible.
        slider.startAutoCycle ();
    }

    @Override
    protected void onStop () {
        slider.stopAutoCycle ();
        super.onStop ();
    }
}
