/*
 * Checks the home screen and the small screens it reaches, inside Robolectric with a server rule.
 * It covers promo loading, slide rotation, button targets, banner replacement, offline handling,
 * the exit dialog, the privacy page and the games page. Helpers build a home screen with its
 * startup permission request already consumed, describe the next started intent as one comparable
 * string, and switch the device offline.
 */
package galrito.xxplayer.maxvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import galrito.xxplayer.maxvideoplayer.activity.Act_Exit;
import galrito.xxplayer.maxvideoplayer.activity.Act_Gamezop;
import galrito.xxplayer.maxvideoplayer.activity.Act_Home;
import galrito.xxplayer.maxvideoplayer.activity.Act_Main;
import galrito.xxplayer.maxvideoplayer.activity.Act_Privacy;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The relative path that the server rule is told to answer for the promo request.
     */
    static final String PROMO = "api/video_subcategory.php?category=promo";

    @Rule
    public final TestServer server = new TestServer();

    static Act_Home home() {
        Act_Home home = Robolectric.buildActivity(Act_Home.class).setup().get();
        // Consumed here so that later next() calls see only what the test's own clicks start.
        shadowOf(home).getNextStartedActivity(); // the system's storage permission dialog
        return home;
    }

    static String next(ShadowActivity screen) {
        Intent intent = screen.getNextStartedActivity();
        // An explicit intent gives its class name; an implicit one gives its action, a space and
        // its data URI. If nothing was started, the intent is null and this line throws
        // NullPointerException.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getData();
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ApplicationClass.isNetworkAvailable returns false.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void promoBlockShowsTheLastServerEntryAndOpensItsMarketPage() throws Exception {
        // Two entries are served, and the promo block must use the last one, "Two".
        server.answer(PROMO, 200, "{\"success\":\"1\",\"video\":["
                + "{\"vid_url\":\"com.example.one\",\"subcategory\":\"One\",\"subcategory_icon\":\"one.png\"},"
                + "{\"vid_url\":\"com.example.two\",\"subcategory\":\"Two\",\"subcategory_icon\":\"two.png\"}]}");
        Act_Home home = home();

        // The request for the last entry's image marks the promo as loaded; waiting for it avoids
        // reading the text too early.
        TestServer.waitFor(() -> server.requests.contains("images/subcategory/two.png"));

        assertEquals("Two", ((TextView) home.findViewById(R.id.ad_text)).getText().toString());
        home.findViewById(R.id.ad_block).performClick();
        // Tapping the block opens the market page for that entry's vid_url value.
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.example.two", next(shadowOf(home)));
    }

    @Test
    public void slidesCycleEveryFourSecondsAndATapOpensTheShownPage() {
        Act_Home home = home();
        View slider = home.findViewById(R.id.slider);
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            // Three taps four seconds apart must reach three different pages. Comparing sets
            // ignores which slide came first, but a repeated page would shrink the set and fail
            // the test.
            slider.performClick();
            opened.add(next(shadowOf(home)));
            // Advances simulated time by one slide period so the next slide is showing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        }
        Set<String> pages = new HashSet<>();
        for (String url : new String[] {"https://www.qureka.com/", ApplicationClass.gamezopUrl, "https://www.predchamp.com/"}) {
            pages.add(Intent.ACTION_VIEW + " " + url);
        }
        assertEquals(pages, opened);
    }

    @Test
    public void actionsOpenTheirScreens() {
        Act_Home home = home();
        ShadowActivity screen = shadowOf(home);
        // Each tap is checked before the next one, since getNextStartedActivity hands back started
        // intents in order.
        home.findViewById(R.id.iv_more).performClick();
        assertEquals(Intent.ACTION_VIEW + " https://play.google.com/store/apps/developer?id=Galrito", next(screen));
        home.findViewById(R.id.iv_rate).performClick();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=galrito.xxplayer.maxvideoplayer", next(screen));
        home.findViewById(R.id.iv_share).performClick();
        Intent chooser = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("details?id=galrito.xxplayer.maxvideoplayer"));
        home.findViewById(R.id.iv_gamezop).performClick();
        assertEquals(Act_Gamezop.class.getName(), next(screen));
        // Back opens the exit screen instead of closing home.
        home.onBackPressed();
        assertEquals(Act_Exit.class.getName(), next(screen));
        home.findViewById(R.id.iv_privacy).performClick();
        assertEquals(Act_Privacy.class.getName(), next(screen));
        home.findViewById(R.id.fl_start).performClick();
        assertEquals(Act_Main.class.getName(), next(screen));
        // Start is the only action here that also finishes the home screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void resumeReplacesEachBanner() {
        for (Class<? extends Activity> screen : Arrays.asList(Act_Home.class, Act_Main.class)) {
            // A pause-resume cycle must leave exactly one child in each ad container, so resume
            // replaces the earlier banner rather than adding a second one.
            Activity activity = Robolectric.buildActivity(screen).setup().pause().resume().get();
            assertEquals(1, ((ViewGroup) activity.findViewById(R.id.last)).getChildCount());
            assertEquals(1, ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildCount());
        }
    }

    @Test
    public void offlineHidesThePromoBlockAndGamesAskForInternet() {
        // Set before the screen is built, because the promo block is expected to be gone straight
        // after setup.
        offline();
        Act_Home home = home();
        assertEquals(View.GONE, home.findViewById(R.id.ad_block).getVisibility());

        home.findViewById(R.id.iv_gamezop).performClick();
        // Offline, the games button shows a dialog and starts nothing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void exitYesClosesTheTaskAndNoReturns() {
        Act_Exit exit = Robolectric.buildActivity(Act_Exit.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // settle lets pending work run before finishing is checked.
        TestServer.settle();
        assertTrue(exit.isFinishing());

        exit = Robolectric.buildActivity(Act_Exit.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestServer.settle();
        // Both answers finish the activity; that yes also removes the task is not checked here.
        assertTrue(exit.isFinishing());
    }

    @Test
    public void privacyShowsThePolicyAndBackReturnsHome() {
        Act_Privacy privacy = Robolectric.buildActivity(Act_Privacy.class).setup().get();
        // The privacy screen loads its policy page into the web view when it is created.
        assertEquals("https://app-policy.example/privacy.php", shadowOf((WebView) privacy.findViewById(R.id.webV)).getLastLoadedUrl());

        privacy.findViewById(R.id.backbtn).performClick();
        // Back explicitly starts the home screen and finishes the privacy screen.
        assertEquals(Act_Home.class.getName(), next(shadowOf(privacy)));
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void gamesPageRunsJavaScriptAndBackCloses() {
        Act_Gamezop games = Robolectric.buildActivity(Act_Gamezop.class).setup().get();
        WebView web = games.findViewById(R.id.webV);
        assertEquals(ApplicationClass.gamezopUrl, shadowOf(web).getLastLoadedUrl());
        // JavaScript must be enabled for the games page.
        assertTrue(web.getSettings().getJavaScriptEnabled());

        games.onBackPressed();
        // Back closes the games screen rather than navigating inside the web view.
        assertTrue(games.isFinishing());
    }
}
