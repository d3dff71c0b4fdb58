/*
 * Sets up the app-open ad manager when the process starts. It also offers static helpers that
 * check connectivity and open three fixed web pages in whatever app handles ACTION_VIEW.
 */
package galrito.xxplayer.maxvideoplayer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import galrito.xxplayer.maxvideoplayer.ads.AppOpenManager;

public class ApplicationClass extends Application {

    public static String gamezopUrl = "https://www.gamezop.com/";
    static String qurekaUrl = "https://www.qureka.com/";
    static String predUrl = "https://www.predchamp.com/";

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per process, before any activity is created; the new instance is not stored
        // here.
        new AppOpenManager(this);
    }

    /**
     * True when there is an active network that is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null active network, as in airplane mode, gives false, and so does a network that is
        // still connecting.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void openQureka(Activity activity) {
        // Each opener reads its URL field at call time; startActivity throws
        // ActivityNotFoundException if nothing on the device can view the URL.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qurekaUrl)));
    }

    public static void openGamezop(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(gamezopUrl)));
    }

    public static void openPred(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(predUrl)));
    }
}
