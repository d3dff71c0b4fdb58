/*
 * Main screen with a side drawer that switches the content between a video folder list, an audio
 * folder list and a WhatsApp tab view, or opens settings. The theme number from ThemePrefs picks
 * one of six styles. The style is applied before super.onCreate, then applied again with bar and
 * toolbar colours once the toolbar is found. Every resume destroys and rebuilds the AdMob and
 * Facebook banners and interstitials. After any drawer choice that keeps this screen open, a
 * two-second progress dialog is shown before showInterstitial. The interstitials, the Facebook
 * banner and appContext are static so that showInterstitial can be called without an instance.
 */
package galrito.xxplayer.maxvideoplayer.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.ironsource.mediationsdk.IronSource;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.sdk.adsbase.StartAppAd;

import galrito.xxplayer.maxvideoplayer.ApplicationClass;
import galrito.xxplayer.maxvideoplayer.R;
import galrito.xxplayer.maxvideoplayer.a.MenuAdapter;
import galrito.xxplayer.maxvideoplayer.ads.AdUnitIds;
import galrito.xxplayer.maxvideoplayer.ads.ThemePrefs;
import galrito.xxplayer.maxvideoplayer.fragment.AudioVideoFoldersFragment;
import galrito.xxplayer.maxvideoplayer.fragment.WhatsAppTabsFragment;

import java.util.ArrayList;
import java.util.Arrays;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;
import nl.psdcompany.duonavigationdrawer.views.DuoMenuView;
import nl.psdcompany.duonavigationdrawer.widgets.DuoDrawerToggle;

public class Act_Main extends AppCompatActivity implements DuoMenuView.OnMenuClickListener, AdListener, InterstitialAdListener {
    /**
     * Static; set by loadAds, then destroyed and nulled in onResume and onDestroy.
     */
    public static AdView facebookBanner;
    ThemePrefs themeHelper;
    /**
     * Set to this activity in onCreate; showInterstitial's StartApp fallback uses it.
     */
    public static Context appContext;
    /**
     * The R.id.last layout, forced vertical in onCreate; it holds the AdMob banner and is emptied
     * on every resume.
     */
    LinearLayout adContainer;
    private com.google.android.gms.ads.AdView adMobBanner;
    public static InterstitialAd adMobInterstitial;
    public static com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * One Bundle reused for the list fragments: ListType is overwritten before each new fragment,
     * and onCreate replaces the bundle with a fresh one.
     */
    Bundle args = new Bundle();
    ImageView qurekaButton;
    ImageView gamezopButton;
    private MenuAdapter menuAdapter;
    /**
     * Filled from R.array.menuOptions in onCreate. Drawer positions index this list, and
     * onOptionClicked expects 0 video, 1 audio, 2 WhatsApp, 3 settings.
     */
    private ArrayList<String> menuTitles = new ArrayList<>();
    public Toolbar toolbar;
    /**
     * The folder list currently placed in R.id.container by a drawer choice or by onCreate.
     */
    AudioVideoFoldersFragment listFragment = null;

    /**
     * A theme id outside 1 to 6 changes nothing. setTheme after setContentView does not restyle
     * views already inflated, so the status bar, navigation bar and toolbar are coloured directly.
     */
    private void applyTheme() {
        themeHelper = new ThemePrefs(this);

        if (themeHelper.getTheme() == 1) {
            setTheme(R.style.AppTheme);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
            toolbar.setBackgroundResource(R.color.colorPrimary);
        } else if (themeHelper.getTheme() == 2) {
            setTheme(R.style.AppTheme_2);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary_2));
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary_2));
            toolbar.setBackgroundResource(R.color.colorPrimary_2);
        } else if (themeHelper.getTheme() == 3) {
            setTheme(R.style.AppTheme_3);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary_3));
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary_3));
            toolbar.setBackgroundResource(R.color.colorPrimary_3);
        } else if (themeHelper.getTheme() == 4) {
            setTheme(R.style.AppTheme_4);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary_4));
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary_4));
            toolbar.setBackgroundResource(R.color.colorPrimary_4);
        } else if (themeHelper.getTheme() == 5) {
            setTheme(R.style.AppTheme_5);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary_5));
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary_5));
            toolbar.setBackgroundResource(R.color.colorPrimary_5);
        } else if (themeHelper.getTheme() == 6) {
            setTheme(R.style.AppTheme_6);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary_6));
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary_6));
            toolbar.setBackgroundResource(R.color.colorPrimary_6);
        }
    }

    /**
     * Looks up views through the outer activity's findViewById, so it must be built after
     * setContentView.
     */
    public class NavViews {
        private DuoDrawerLayout drawerLayout;
        private DuoMenuView menuView;
        private Toolbar toolbar;

        NavViews() {
            drawerLayout = findViewById(R.id.drawer);
            menuView = (DuoMenuView) drawerLayout.getMenuView();
            toolbar = findViewById(R.id.toolbar);
        }
    }

    private NavViews navViews;

    /**
     * syncState makes the toggle icon match whether the drawer is currently open or closed.
     */
    private void setupDrawer() {
        DuoDrawerToggle drawerToggle = new DuoDrawerToggle(this, navViews.drawerLayout, navViews.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        navViews.drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    private void setupMenu() {
        // menuTitles must already be filled, as onCreate does before calling this.
        menuAdapter = new MenuAdapter(menuTitles);
        navViews.menuView.setOnMenuClickListener(this);
        navViews.menuView.setAdapter(menuAdapter);
    }

    private void setupToolbar() {
        setSupportActionBar(navViews.toolbar);
    }

    private void loadAds() {
        // The AdMob banner goes into the R.id.last container; the Facebook banner further down
        // goes into banner_container.
        adMobBanner = new com.google.android.gms.ads.AdView(this);
        adMobBanner.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adMobBanner.setAdUnitId(AdUnitIds.amBannerId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adContainer.addView(adMobBanner);
        adMobBanner.loadAd(adRequest);

        adMobInterstitial = new InterstitialAd(this);
        adMobInterstitial.setAdUnitId(AdUnitIds.amIntId);
        // A new interstitial is built on every call, replacing whatever the static field held
        // before.
        if (!adMobInterstitial.isLoading() && !adMobInterstitial.isLoaded()) {
            AdRequest intRequest = new AdRequest.Builder().build();
            adMobInterstitial.loadAd(intRequest);
        }

        // IronSource is initialised again for this activity and an interstitial is preloaded, so
        // showInterstitial's third branch can find one ready.
        IronSource.init(Act_Main.this, AdUnitIds.placementKey, IronSource.AD_UNIT.BANNER);
        IronSource.init(Act_Main.this, AdUnitIds.placementKey, IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.loadInterstitial();

        // The previous Facebook interstitial is destroyed before the static field is reused, so
        // only one instance is kept.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }

        // Create an interstitial instance with the unit ID set to a regular interstitial
        facebookInterstitial = new com.facebook.ads.InterstitialAd(Act_Main.this, AdUnitIds.fbIntId);
        // Load the interstitial ad
        facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(Act_Main.this).build());

        facebookBanner = new AdView(Act_Main.this, AdUnitIds.fbBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // This adContainer is a local variable for banner_container, not the field; emptying it
        // first keeps one Facebook banner per call.
        adContainer.removeAllViews();
        adContainer.addView(facebookBanner);
        // Request an ad to the banner
        facebookBanner.loadAd(facebookBanner.buildLoadAdConfig().withAdListener(Act_Main.this).build());
    }

    /**
     * Shows at most one ad, trying in order: AdMob, Facebook, IronSource when it has an
     * interstitial ready, and StartApp last.
     */
    public static void showInterstitial() {
        // The ready checks go in a fixed order, so when several networks have an ad loaded, AdMob
        // wins.
        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        } else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        } else if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        } else {
            // This fallback uses the static appContext, so Act_Main.onCreate must have run before
            // the first call.
            StartAppAd.showAd(appContext);
        }
    }

    public void openGamezop() {
        // With no network only a dialog appears; Act_Gamezop opens only when ApplicationClass
        // reports a connection.
        if (!ApplicationClass.isNetworkAvailable(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Internet Connection is Needed to Play Games and Win.\n\nPlease Enable Internet Connection !!!");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int id) {
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            Intent intent = new Intent(Act_Main.this, Act_Gamezop.class);
            startActivity(intent);
        }
    }

    @Override
    public void onOptionClicked(int position, Object tag) {
        // Set the right options selected
        setTitle(menuTitles.get(position));
        // Marks the chosen drawer entry; the title on the line above comes from the same position
        // in menuTitles.
        menuAdapter.setItemSelected(position, true);

        // Navigate to the right fragment
        switch (position) {

            case 0:

                // The shared args bundle carries ListType to the new fragment; "video" here and
                // "audio" below choose which folders it lists.
                args.putString("ListType", "video");
                listFragment = new AudioVideoFoldersFragment();
                listFragment.setArguments(args);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, listFragment);
                transaction.commit();
                break;

            case 1:

                args.putString("ListType", "audio");
                listFragment = new AudioVideoFoldersFragment();
                listFragment.setArguments(args);
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, listFragment);
                transaction.commit();
                break;

            case 2:

                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, new WhatsAppTabsFragment());
                transaction.commit();
                break;

            case 3:
                // Settings opens with a fade and a StartApp ad, and this activity then closes.
                startActivity(new Intent(Act_Main.this, setting.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                StartAppAd.showAd(this);
                // finish() does not return from this method, so return skips the drawer and ad
                // steps below; the StartApp ad above is the one shown.
                finish();
                return;

        }

        // Reached for positions 0 to 2, and for any other position, which changes only the title
        // and selection.
        navViews.drawerLayout.closeDrawer();

        // With no connection there is no dialog and no interstitial.
        if (ApplicationClass.isNetworkAvailable(Act_Main.this)) {

            final ProgressDialog progressDialog = new ProgressDialog(Act_Main.this);
            progressDialog.setMessage("Showing Ad...");
            // Cannot be cancelled, so the user waits the full two seconds until the runnable
            // dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();

            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {

                            // Dismissed before showInterstitial so the dialog does not stay on
                            // screen over the ad.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            showInterstitial();

                        }
                    },
                    2000 // value in milliseconds
            );

        }

    }

    @Override
    public void m() {
    }

    @Override
    public void l() {
        // Goes through onBackPressed, so it also opens Act_Home and finishes this screen.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back opens Act_Home with CLEAR_TOP and finishes this screen, instead of the default pop.
        Intent intent = new Intent(Act_Main.this, Act_Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        themeHelper = new ThemePrefs(this);

        // The style is chosen before super.onCreate and setContentView so that the inflated layout
        // uses it.
        if (themeHelper.getTheme() == 1) {
            setTheme(R.style.AppTheme);
        } else if (themeHelper.getTheme() == 2) {
            setTheme(R.style.AppTheme_2);
        } else if (themeHelper.getTheme() == 3) {
            setTheme(R.style.AppTheme_3);
        } else if (themeHelper.getTheme() == 4) {
            setTheme(R.style.AppTheme_4);
        } else if (themeHelper.getTheme() == 5) {
            setTheme(R.style.AppTheme_5);
        } else if (themeHelper.getTheme() == 6) {
            setTheme(R.style.AppTheme_6);
        }

        super.onCreate(savedInstanceState);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main);

        adContainer = findViewById(R.id.last);
        adContainer.setOrientation(LinearLayout.VERTICAL);

        // From here on, showInterstitial's StartApp fallback has a context.
        appContext = Act_Main.this;

        qurekaButton = findViewById(R.id.qureka);
        Glide.with(this).load(R.drawable.ad_q1).into(qurekaButton);

        qurekaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationClass.openQureka(Act_Main.this);
            }
        });

        gamezopButton = findViewById(R.id.gamezop);

        Glide.with(this).load(R.drawable.ad_g1).into(gamezopButton);

        gamezopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGamezop();
            }
        });


        toolbar = findViewById(R.id.toolbar);

        applyTheme();

        // Must come before setupMenu, which builds the adapter from this list.
        menuTitles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.menuOptions)));

        // Built only after setContentView. setupToolbar, setupMenu and setupDrawer all read these
        // views, so they run after it.
        navViews = new NavViews();
        setupToolbar();
        setupMenu();
        setupDrawer();

        // A fresh bundle set to "video", so the screen always opens on the video folder list.
        args = new Bundle();
        args.putString("ListType", "video");
        listFragment = new AudioVideoFoldersFragment();
        listFragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, listFragment);
        transaction.commit();

        // Selects the first drawer entry and its title, to match the video list just committed.
        menuAdapter.setItemSelected(0, true);
        setTitle(menuTitles.get(0));

    }

    /**
     * Facebook callbacks for both the banner and the interstitial; none of them acts, and
     * showInterstitial checks isAdLoaded instead.
     */
    public void onError(Ad ad, AdError adError) {
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onDestroy() {
        // The static field is nulled as well, so it no longer points at a destroyed view.
        if (facebookBanner != null) {
            facebookBanner.destroy();
            facebookBanner = null;
        }

        if (adMobBanner != null) {
            adMobBanner.destroy();
            adMobBanner = null;
        }

        Log.e("Banner", "Destroy");
        super.onDestroy();
    }

    public void onInterstitialDisplayed(Ad ad) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clears the R.id.last container before the banners are rebuilt; loadAds clears
        // banner_container.
        adContainer.removeAllViews();

        // The old banners are destroyed before loadAds creates new ones, so each resume leaves one
        // banner of each kind.
        if (adMobBanner != null) {
            adMobBanner.destroy();
            adMobBanner = null;
        }

        if (facebookBanner != null) {
            facebookBanner.destroy();
            facebookBanner = null;
        }

        // Besides the banners, this replaces both interstitials and preloads an IronSource one.
        loadAds();

    }

}
