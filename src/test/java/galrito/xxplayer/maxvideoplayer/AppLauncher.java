package galrito.xxplayer.maxvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import galrito.xxplayer.maxvideoplayer.activity.Act_Launcher;
import galrito.xxplayer.maxvideoplayer.ads.AdUnitIds;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a user would, in Robolectric (no device), against the server stand-in
 * (stubs/server/app_server.py, which must be running), and prints what each screen shows as it
 * opens. The host's part only: the user grants storage, time passes, started screens open.
 * Not a test by surefire's name patterns; run it with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity screen = Robolectric.buildActivity(Act_Launcher.class).setup().get();
        print(screen);
        for (int step = 0; step < 120; step++) {
            letTimePass(50);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                if (screen instanceof Act_Launcher) {
                    System.out.println("AdUnitIds after the launcher: appId=" + AdUnitIds.appId + " amBannerId="
                            + AdUnitIds.amBannerId + " amIntId=" + AdUnitIds.amIntId + " amRewardId=" + AdUnitIds.amRewardId
                            + " fbBannerId=" + AdUnitIds.fbBannerId + " fbIntId=" + AdUnitIds.fbIntId + " fbRewardId=" + AdUnitIds.fbRewardId);
                }
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                screen = Robolectric.buildActivity(cls, next).setup().get();
                print(screen);
                for (int i = 0; i < 40; i++) {
                    letTimePass(50);
                }
                print(screen);
                return;
            }
        }
        System.out.println("no screen opened after the launcher");
    }

    /** Real time and the app's clock move together, so server answers arrive while timers wait. */
    private static void letTimePass(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void print(Activity activity) {
        StringBuilder out = new StringBuilder("=== " + activity.getClass().getSimpleName() + " ===\n");
        dump(activity.getWindow().getDecorView(), 0, out);
        System.out.print(out);
    }

    private static void dump(View v, int depth, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String what = null;
        if (v instanceof Toolbar && ((Toolbar) v).getTitle() != null) {
            what = "title: " + ((Toolbar) v).getTitle();
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            what = "text: " + ((TextView) v).getText();
        } else if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            what = "image: " + ((ImageView) v).getDrawable().getIntrinsicWidth() + "x" + ((ImageView) v).getDrawable().getIntrinsicHeight();
        } else if (v instanceof WebView) {
            what = "web: " + ((WebView) v).getUrl();
        }
        if (what != null) {
            out.append("  ".repeat(depth)).append(v.getClass().getSimpleName()).append(' ').append(what).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1, out);
            }
        }
    }
}
