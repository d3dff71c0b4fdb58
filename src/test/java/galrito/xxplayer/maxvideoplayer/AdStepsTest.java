/*
 * Drives the ad steps under Robolectric using fakes. The fake app-open ad records where it was
 * shown and is dismissed at once. The fake interstitial is always loaded and records when it is
 * shown. Shared lists collect events in order for the asserts to compare. A server rule backs
 * image loading, and an @After hook clears the static interstitial that the ad step reads.
 */
package galrito.xxplayer.maxvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.appopen.AppOpenAd;
import galrito.xxplayer.maxvideoplayer.activity.Act_Gamezop;
import galrito.xxplayer.maxvideoplayer.activity.Act_Launcher;
import galrito.xxplayer.maxvideoplayer.activity.Act_Main;
import galrito.xxplayer.maxvideoplayer.ads.AdItem;
import galrito.xxplayer.maxvideoplayer.ads.AdItemAdapter;
import galrito.xxplayer.maxvideoplayer.ads.AppOpenManager;
import galrito.xxplayer.maxvideoplayer.helpers.InterstitialAdShower;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdStepsTest {
    /**
     * Activities the app-open ad was shown over, in order.
     */
    final List<Activity> shownOver = new ArrayList<>();
    /**
     * Records, in order, the interstitial show and each hand-on as "action type path".
     */
    final List<String> handedOn = new ArrayList<>();

    /** A loaded app-open ad that the user closes at once. */
    final AppOpenAd loaded = new AppOpenAd() {
        @Override
        public void show(Activity activity, FullScreenContentCallback callback) {
            shownOver.add(activity);
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    };

    /** A loaded interstitial. */
    final InterstitialAd interstitial = new InterstitialAd(RuntimeEnvironment.getApplication()) {
        @Override
        public boolean isLoaded() {
            return true;
        }

        @Override
        public void show() {
            handedOn.add("interstitial");
        }
    };

    @Rule
    public final TestServer server = new TestServer();

    @After
    public void clearStatics() {
        // The ad step reads this static field; clearing it stops one test's fake from leaking into
        // the next test.
        Act_Main.adMobInterstitial = null;
    }

    @Test
    public void appOpenAdIsShownOverAppScreensButNotOverTheLauncher() {
        AppOpenManager manager = new AppOpenManager((ApplicationClass) RuntimeEnvironment.getApplication());
        // With only the launcher built, onStart must not show the ad.
        Robolectric.buildActivity(Act_Launcher.class).setup();
        manager.appOpenAd = loaded;
        // A load time of now counts as fresh.
        manager.loadTime = new Date().getTime();
        manager.onStart();
        assertTrue(shownOver.isEmpty());

        // Once a regular screen is current, onStart shows the ad over it, and dismissal clears the
        // stored ad.
        Activity games = Robolectric.buildActivity(Act_Gamezop.class).setup().get();
        manager.onStart();
        assertEquals(Arrays.asList(games), shownOver);
        assertNull(manager.appOpenAd);
    }

    @Test
    public void appOpenAdOlderThanFourHoursIsNotShown() {
        AppOpenManager manager = new AppOpenManager((ApplicationClass) RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Act_Gamezop.class).setup();
        manager.appOpenAd = loaded;
        // An ad exactly four hours old is already too old to show.
        manager.loadTime = new Date().getTime() - 4 * 3600000L;
        manager.onStart();
        assertTrue(shownOver.isEmpty());
    }

    /** Runs the ad step over a screen with a loaded interstitial at hand. */
    void adStep(String network, String facebookId, int action, String type, String path, boolean isvideo) {
        // An ordinary screen that hosts the dialog and the interstitial.
        Activity host = Robolectric.buildActivity(Act_Gamezop.class).setup().get();
        Act_Main.adMobInterstitial = interstitial;
        InterstitialAdShower.network = network;
        // The AdMob id is empty in both step tests; only the facebook id differs between them.
        InterstitialAdShower.admobId = "";
        InterstitialAdShower.facebookId = facebookId;
        // The listener records what it is handed, so its order can be checked against the
        // interstitial's show.
        new InterstitialAdShower(host, (a, t, p) -> handedOn.add(a + " " + t + " " + p)).showAd(action, type, path, isvideo);
    }

    @Test
    public void videoStepWithAnIdShowsProgressAndAnInterstitialThenHandsOn() {
        // With network "Admob", a non-empty facebook id and a video, a progress dialog ends at
        // "Done" and is hidden, and the interstitial shows before the hand-on.
        adStep("Admob", "fb-int", 2, "video", "/sdcard/Movies/a.mp4", true);

        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());
        assertEquals("Done", ((TextView) progress.findViewById(R.id.title)).getText().toString());
        assertEquals(Arrays.asList("interstitial", "2 video /sdcard/Movies/a.mp4"), handedOn);
    }

    @Test
    public void stepWithoutAnIdOrVideoHandsOnAtOnce() {
        // With an empty id and no video, no dialog appears and the hand-on comes straight away.
        adStep("facebook", "", 1, "audio", "/sdcard/Music/a.mp3", false);

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList("1 audio /sdcard/Music/a.mp3"), handedOn);
    }

    @Test
    public void moreAppsRowShowsNameAndLoadsImageFromTheServer() throws Exception {
        ArrayList<AdItem> items = new ArrayList<>(Arrays.asList(new AdItem("Cleaner", "cleaner.png")));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // getView with a null convertView inflates a fresh row.
        View row = new AdItemAdapter(items, RuntimeEnvironment.getApplication()).getView(0, null, parent);

        assertEquals("Cleaner", ((TextView) row.findViewById(R.id.appName)).getText().toString());
        // The image loads asynchronously, so the test polls until the server has seen its request.
        TestServer.waitFor(() -> server.requests.contains("images/subcategory/cleaner.png"));
        assertTrue(server.requests.contains("images/subcategory/cleaner.png"));
    }
}
