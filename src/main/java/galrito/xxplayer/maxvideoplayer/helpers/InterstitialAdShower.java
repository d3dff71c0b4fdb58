/*
 * Decides from shared static settings whether to ask the main activity for an interstitial, then
 * reports the given action to the callback in every case. For video actions a progress dialog that
 * cannot be cancelled covers the check and closes before the ad call.
 */
package galrito.xxplayer.maxvideoplayer.helpers;

import android.app.Activity;
import android.util.Log;

import galrito.xxplayer.maxvideoplayer.activity.Act_Main;
import galrito.xxplayer.maxvideoplayer.fragment.AdCompletionListener;

public class InterstitialAdShower {

    /**
     * These statics are shared by every instance and are read on each showAd call.
     */
    public static String facebookId = "";
    public static String admobId = "";
    public static String network = "";
    private Activity activity;
    private AdCompletionListener callback;

    public InterstitialAdShower(Activity activity,AdCompletionListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void showAd(int actionType, String type, String path, boolean isvideo){
        ProgressDialog2.Builder builder = new ProgressDialog2.Builder(activity);
        builder.setTitle("");
        if (isvideo) {
            builder.setCancelable(false);
            builder.show();
        }
            boolean ads_network = true;
            // The name is lowercased, so "AdMob" and "ADMOB" both reach the admob branch.
            String networkName = network.toLowerCase();
            if (networkName.toLowerCase().equals("admob") || networkName.toLowerCase().equals("Admob")) {
                // Either id is enough: admob with an empty admobId but a set facebookId still
                // requests the ad.
                if (admobId == null || admobId.equals("")) {
                    if (facebookId == null || facebookId.equals(""))
                        ads_network = false;
                }
            } else if (networkName.toLowerCase().equals("facebook") || networkName.toLowerCase().equals("Facebook")) {
                if (facebookId == null || facebookId.equals("")) {
                    if (admobId == null || admobId.equals(""))
                        ads_network = false;
                } else {
                    Log.e("getresponsedata", ":::     call facebook");
                }
            }else{
                // Any other network name, the empty default included, requests no ad.
                ads_network = false;
            }
            if (isvideo) {
                builder.dismiss();
            }
            if (ads_network) {
                Act_Main.showInterstitial();
            }
            // The callback runs whether or not an ad was requested, right after showInterstitial
            // returns.
            callback.onAdFinished(actionType, type, path);
        Log.e("callinterstitial","app_iv_start");

    }
}
