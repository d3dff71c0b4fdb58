/*
 * Walks through the app screen by screen inside Robolectric. It seeds media files and storage
 * permission, then builds the launcher. After that it repeatedly lets real and simulated time pass
 * until the current screen starts another, builds that screen, and prints its visible texts,
 * images, toolbar titles and web URLs. The user's taps are performClick calls and drawer item
 * clicks made between the waits. Server answers arrive in real time, so each wait both sleeps and
 * advances the main looper.
 */
package galrito.xxplayer.maxvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import galrito.xxplayer.maxvideoplayer.activity.Act_Launcher;
import galrito.xxplayer.maxvideoplayer.ads.AdUnitIds;
import java.time.Duration;
import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;
import nl.psdcompany.duonavigationdrawer.views.DuoMenuView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a user would, in Robolectric (no device), against the server stand-in
 * (stubs/server/app_server.py, which must be running), and prints what each screen shows as it
 * opens. The host's part: the device holds a few media files, the user grants storage and taps
 * Start, each drawer option and a theme, time passes, and started screens open.
 * Not a test by surefire's name patterns; run it with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // Granted before the launcher is built, so no permission request interrupts the walk.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric's MediaStore answers every collection with all its files: the device holds videos only.
        deviceHolds(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/Holiday/beach.mp4", "Movies/Holiday/hills.mp4", "DCIM/Camera/clip.mp4",
                "Movies/camera/trip.mp4", "Pictures/Camera/sea.mp4");
        // setup takes the launcher through create, start and resume.
        Activity screen = Robolectric.buildActivity(Act_Launcher.class).setup().get();
        print(screen);
        screen = next(screen);
        // Shows which ad ids the launcher left in the static fields.
        System.out.println("AdUnitIds after the launcher: appId=" + AdUnitIds.appId + " amBannerId=" + AdUnitIds.amBannerId
                + " amIntId=" + AdUnitIds.amIntId + " amRewardId=" + AdUnitIds.amRewardId + " fbBannerId=" + AdUnitIds.fbBannerId
                + " fbIntId=" + AdUnitIds.fbIntId + " fbRewardId=" + AdUnitIds.fbRewardId);
        System.out.println("--- the user taps Start");
        screen.findViewById(R.id.fl_start).performClick();
        Activity main = next(screen);
        DuoMenuView menu = (DuoMenuView) ((DuoDrawerLayout) main.findViewById(R.id.drawer)).getMenuView();
        // Options 1 and 2 are printed in place; option 3 isn't printed here, and the screen that
        // main then starts is awaited and printed by next(main) below.
        for (int option = 1; option < 4; option++) {
            System.out.println("--- the user picks " + menu.getAdapter().getItem(option) + " in the drawer");
            menu.performItemClick(null, option, option);
            // 2.5 seconds give each pick time to load before printing.
            letTimePass(2500);
            if (option < 3) {
                print(main);
            }
        }
        Activity settings = next(main);
        System.out.println("--- the user taps Theme 3");
        settings.findViewById(R.id.thim3).performClick();
        next(settings);
    }

    /** The device's storage holds these files, each given as its folder and name. */
    static void deviceHolds(Uri collection, String... files) {
        for (String file : files) {
            ContentValues row = new ContentValues();
            // "Movies/Holiday/beach.mp4" becomes RELATIVE_PATH "Movies/Holiday/" and DISPLAY_NAME
            // "beach.mp4"; a name with no slash gives an empty path and the whole string as the
            // name.
            row.put(MediaStore.MediaColumns.RELATIVE_PATH, file.substring(0, file.lastIndexOf('/') + 1));
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.substring(file.lastIndexOf('/') + 1));
            RuntimeEnvironment.getApplication().getContentResolver().insert(collection, row);
        }
    }

    /** Waits, as time passes, for the screen that this one starts, then opens and prints it. */
    private static Activity next(Activity screen) throws Exception {
        // 200 rounds of 50 ms give a screen about ten seconds to start the next one before the
        // walk fails.
        for (int step = 0; step < 200; step++) {
            letTimePass(50);
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Intents without a component, such as ACTION_VIEW links, are consumed and skipped,
            // and the wait goes on.
            if (next != null && next.getComponent() != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                Activity opened = Robolectric.buildActivity(cls, next).setup().get();
                // Gives the new screen's posted work time to run before it is printed.
                letTimePass(200);
                print(opened);
                return opened;
            }
        }
        throw new AssertionError("no screen opened after " + screen.getClass().getSimpleName());
    }

    /** Real time and the app's clock move together, so server answers arrive while timers wait. */
    private static void letTimePass(long millis) throws InterruptedException {
        // Works in steps of 50 ms, so a length that isn't a multiple of 50 rounds up: 30 gives one
        // step and 2500 gives fifty.
        for (long passed = 0; passed < millis; passed += 50) {
            Thread.sleep(50);
            // Advances the main looper's clock and runs the tasks that come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static void print(Activity activity) {
        StringBuilder out = new StringBuilder("=== " + activity.getClass().getSimpleName() + " ===\n");
        dump(activity.getWindow().getDecorView(), 0, out);
        System.out.print(out);
    }

    private static void dump(View v, int depth, StringBuilder out) {
        // An invisible or gone view hides its whole subtree, so its children aren't visited.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String what = null;
        if (v instanceof Toolbar && ((Toolbar) v).getTitle() != null) {
            // The mask drops the alpha byte, so 0xFF2196F3 prints as "#2196F3"; %06X keeps leading
            // zeros, so pure blue prints "#0000FF".
            what = "title: " + ((Toolbar) v).getTitle() + (v.getBackground() instanceof ColorDrawable
                    ? String.format(", colour #%06X", ((ColorDrawable) v.getBackground()).getColor() & 0xFFFFFF) : "");
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Buttons and other TextView subclasses land here too; a view with empty text prints
            // nothing.
            what = "text: " + ((TextView) v).getText();
        } else if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            // Drawables that have no intrinsic size report -1 for both numbers.
            what = "image: " + ((ImageView) v).getDrawable().getIntrinsicWidth() + "x" + ((ImageView) v).getDrawable().getIntrinsicHeight();
        } else if (v instanceof WebView) {
            what = "web: " + ((WebView) v).getUrl();
        }
        if (what != null) {
            // Each depth level adds two spaces of indent; views that print nothing still count as
            // a level for their children.
            out.append("  ".repeat(depth)).append(v.getClass().getSimpleName()).append(' ').append(what).append('\n');
        }
        // Recursion continues into a group even when the group itself printed nothing.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1, out);
            }
        }
    }
}
