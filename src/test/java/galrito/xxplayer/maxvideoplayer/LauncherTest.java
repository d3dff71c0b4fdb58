/*
 * Drives Act_Launcher under Robolectric against the local TestServer and checks what it does with
 * the ad-id answer. In test mode it asks again with the TESTING query, stores those ids in
 * AdUnitIds and the "AdIds" preferences, and then starts Act_Home. A refusal or an HTTP error ends
 * in a toast, and without storage permission it asks for it and stays put on a denial. Each test
 * registers its answers first, then builds the activity, then polls with TestServer.waitFor,
 * because the answer comes back over a real socket.
 */
package galrito.xxplayer.maxvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import galrito.xxplayer.maxvideoplayer.activity.Act_Home;
import galrito.xxplayer.maxvideoplayer.activity.Act_Launcher;
import galrito.xxplayer.maxvideoplayer.ads.AdUnitIds;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    static final String APP = "api/video_subcategory.php?a=galrito.xxplayer.maxvideoplayer";
    static final String TESTING = "api/video_subcategory.php?a=com.dummyapptesting";
    static final String STORAGE[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Rule
    public final TestServer server = new TestServer();

    /**
     * Builds the server's success body: one entry whose testmode is the given text and whose ids
     * all end in suffix. For example, ids("false", "-test") gives admobbanner "banner-test" and
     * fbrewarded "fbreward-test", the values the first test expects to find stored.
     */
    static String ids(String testMode, String suffix) {
        return "{\"success\":\"1\",\"body\":[{\"testmode\":\"" + testMode + "\",\"admob_appid\":\"app" + suffix
                + "\",\"admobbanner\":\"banner" + suffix + "\",\"admobint\":\"int" + suffix + "\",\"admobrewarded\":\"reward"
                + suffix + "\",\"fbbanner\":\"fbbanner" + suffix + "\",\"fbint\":\"fbint" + suffix + "\",\"fbrewarded\":\"fbreward"
                + suffix + "\"}]}";
    }

    @Test
    public void testModeFetchesTestIdsStoresThemAndGoesHome() throws Exception {
        // Both queries are answered. The app's own answer says testmode "true", so the launcher
        // must go on to the TESTING query, and only the "-test" ids may end up stored.
        server.answer(APP, 200, ids("true", "-own")).answer(TESTING, 200, ids("false", "-test"));
        // Granted before the activity starts, so the launcher goes on to Act_Home instead of
        // asking for storage as in the last test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Act_Launcher launcher = Robolectric.buildActivity(Act_Launcher.class).setup().get();

        // The assertions below expect the ids to be stored by the time the next activity has been
        // started.
        TestServer.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);

        assertEquals("banner-test", AdUnitIds.amBannerId);
        assertEquals("app-test", AdUnitIds.appId);
        assertEquals("fbint-test", AdUnitIds.fbIntId);
        assertEquals("fbreward-test", launcher.getSharedPreferences("AdIds", 0).getString("fbRewardid", null));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Act_Home.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void otherTestModeFetchesOwnIds() throws Exception {
        // With testmode "TRUE" instead of "true", the assertion below expects the second request
        // to repeat the APP query rather than ask for TESTING.
        server.answer(APP, 200, ids("TRUE", "-own"));
        Act_Launcher launcher = Robolectric.buildActivity(Act_Launcher.class).setup().get();

        // waitFor gives up quietly after about 10 s, leaving the assertion to report a missing
        // second request.
        TestServer.waitFor(() -> server.requests.size() >= 2);

        assertEquals(APP, server.requests.get(1));
    }

    @Test
    public void serverRefusalShowsItsMessage() throws Exception {
        // success "0" makes the launcher toast the text under "video".
        server.answer(APP, 200, "{\"success\":\"0\",\"video\":\"App not listed\"}");
        Robolectric.buildActivity(Act_Launcher.class).setup();

        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("App not listed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void httpErrorShowsStatusCode() throws Exception {
        // The expected toast is the bare status number; the body "down" is not shown.
        server.answer(APP, 503, "down");
        Robolectric.buildActivity(Act_Launcher.class).setup();

        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("503", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutStorageItAsksAndADenialStays() throws Exception {
        // No permissions are granted here, so the launcher asks for storage with request code 1.
        Act_Launcher launcher = Robolectric.buildActivity(Act_Launcher.class).setup().get();

        TestServer.waitFor(() -> shadowOf(launcher).getLastRequestedPermission() != null);
        assertEquals(1, shadowOf(launcher).getLastRequestedPermission().requestCode);
        // Drained so that the assertNull below sees only what the denial itself starts.
        shadowOf(launcher).getNextStartedActivity(); // the system's permission dialog

        // Only one of the two results is denied, and that is enough for the denial toast.
        launcher.onRequestPermissionsResult(1, STORAGE,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        // Nothing is started after the dialog, so the launcher stays where it is.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
