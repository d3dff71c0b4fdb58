package c.d.d;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ad mediation SDK that the app calls as c.d.d.g0 (not served here). It has no
 * advertising id to give and never has an interstitial ready, so nothing is ever shown.
 */
public class g0 {
    public enum a_2 { BANNER, INTERSTITIAL }

    /** The device's advertising id: none here. */
    public static String a(Context context) {
        return null;
    }

    /** Starts the SDK with the app key. */
    public static void b(Activity activity, String key) {
    }

    /** Sets up one ad unit of the given kind. */
    public static void c(Activity activity, String key, a_2 unit) {
    }

    /** Whether an interstitial is ready. */
    public static boolean d() {
        return false;
    }

    /** Loads an interstitial. */
    public static void e() {
    }

    /** Follows the host activity's resume. */
    public static void f(Activity activity) {
    }

    /** Sets the user id. */
    public static void g(String id) {
    }

    /** Shows the loaded interstitial. */
    public static void h() {
    }
}
