/*
 * Splash screen that waits three seconds, shows an AdMob app-open ad, and then opens Act_Home if
 * storage read and write permissions are held, or asks for them if not. On create it asks the
 * server for a test-mode flag, and a second request saves the returned ad unit ids in the private
 * "AdIds" preferences. Two seconds after each resume, loadAdIds copies those preferences into the
 * static AdUnitIds fields and starts IronSource with the device's advertiser id. The app-open ad
 * uses whatever AdUnitIds.appId holds at the three-second mark. That can be a value saved by an
 * earlier run, if this run's request has not answered yet.
 */
package galrito.xxplayer.maxvideoplayer.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ironsource.mediationsdk.IronSource;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import galrito.xxplayer.maxvideoplayer.R;
import galrito.xxplayer.maxvideoplayer.ads.AdUnitIds;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Act_Launcher extends Activity {

    /**
     * URL of the latest request; fetchTestMode and fetchAdIds both overwrite it before sending.
     */
    String requestUrl;
    /**
     * Built inside the delayed runnable in onCreate and handed to AppOpenAd.load.
     */
    AppOpenAd.AppOpenAdLoadCallback appOpenCallback;
    /**
     * The testmode string from the first body entry; only the exact text "true" selects the test
     * package.
     */
    String testMode;
    /**
     * Opened in onCreate; fetchAdIds writes the seven ad keys here and loadAdIds reads them back.
     */
    SharedPreferences prefs;

    /**
     * Every parsed entry is appended here, but only element 0 is written to preferences.
     */
    private ArrayList<AdUnitIds> adList;
    /**
     * Holds one AdUnitIds per body entry, with only its test-mode value set.
     */
    private ArrayList<AdUnitIds> testAdList;

    // Asks the server whether test mode is on, then fetches the ad ids for the matching package.
    private void fetchTestMode(String pkg) {

        // The package name is sent as query parameter a; fetchAdIds calls the same endpoint, but
        // here only each entry's testmode field is read.
        requestUrl = getString(R.string.link) + "api/video_subcategory.php?a=" + pkg;
        Log.w(this.getClass().getName(), requestUrl);

        // Volley delivers both listeners on the main thread, so they can show toasts and start
        // further requests directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, requestUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Display the response string.
                Log.e("Response", response);

                JSONObject jsonObj;

                try {
                    jsonObj = new JSONObject(response);

                    // success must be the string "1"; otherwise the response's video field is
                    // shown as a toast. A missing key throws JSONException, which is only printed,
                    // so no ad ids are fetched.
                    if (Objects.equals(jsonObj.getString("success"), "1")) {

                        testAdList = new ArrayList<AdUnitIds>();
                        JSONArray jsonArray = jsonObj.getJSONArray("body");
                        // Each pass reads testMode from entry 0 again and starts one fetchAdIds
                        // request, so a body of three entries starts three identical requests.
                        for (int i = 0; i < jsonArray.length(); i++) {

                            AdUnitIds adUnitIds = new AdUnitIds();

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            String test_mode = jsonObject.getString("testmode");

                            adUnitIds.setTestMode(test_mode);

                            testAdList.add(adUnitIds);

                            testMode = testAdList.get(0).getTestMode();

                            // Only exactly "true" switches to the fixed test package; "True", "1"
                            // or anything else falls through to the app's own package.
                            if (testMode.equals("true")) {
                                fetchAdIds("com.dummyapptesting");
                            } else {
                                fetchAdIds(pkg);
                            }
                        }

                    } else {
                        Toast.makeText(Act_Launcher.this, jsonObj.getString("video"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Report the HTTP status code, if any
                NetworkResponse networkResponse = error.networkResponse;
                // With no HTTP response, for example a timeout or no connection, networkResponse
                // is null and nothing is shown; an HTTP error such as 404 toasts its code.
                if (networkResponse != null) {
                    Log.e("Status code", String.valueOf(networkResponse.statusCode));
                    Toast.makeText(getApplicationContext(), String.valueOf(networkResponse.statusCode), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Add the request to the RequestQueue.
        Volley.newRequestQueue(Act_Launcher.this).add(stringRequest);
    }

    /**
     * Called from onPostExecute on the main thread. The user id is set before any init call, and
     * the app key is AdUnitIds.appId as copied from preferences, which is empty if nothing has
     * been stored yet.
     */
    private void initAds(String admobAppId, String userId) {
        IronSource.setUserId(userId);
        IronSource.init(Act_Launcher.this, admobAppId);
        IronSource.init(Act_Launcher.this, AdUnitIds.placementKey, IronSource.AD_UNIT.BANNER);
        IronSource.init(Act_Launcher.this, AdUnitIds.placementKey, IronSource.AD_UNIT.INTERSTITIAL);
    }

    private void loadAdIds() {

        // A missing key gives an empty string, for example on a first launch before fetchAdIds has
        // committed, so none of these seven fields ends up null.
        AdUnitIds.appId = prefs.getString("appId", "");

        AdUnitIds.amBannerId = prefs.getString("amBannerid", "");
        AdUnitIds.amIntId = prefs.getString("amIntid", "");
        AdUnitIds.amRewardId = prefs.getString("amRewardid", "");

        AdUnitIds.fbBannerId = prefs.getString("fbBannerid", "");
        AdUnitIds.fbIntId = prefs.getString("fbIntid", "");
        AdUnitIds.fbRewardId = prefs.getString("fbRewardid", "");

        Log.e("GetAdDetail.aId", AdUnitIds.appId);

        Log.e("GetAdDetail.aBanner", AdUnitIds.amBannerId);
        Log.e("GetAdDetail.aInt", AdUnitIds.amIntId);
        Log.e("GetAdDetail.aReward", AdUnitIds.amRewardId);

        Log.e("GetAdDetail.fBanner", AdUnitIds.fbBannerId);
        Log.e("GetAdDetail.fInt", AdUnitIds.fbIntId);
        Log.e("GetAdDetail.fNative", AdUnitIds.fbRewardId);
        // Initialise the ad SDK with the user id
        loadUserAndInitAds();

        // These run straight away, before the background advertiser-id lookup returns, so they
        // come before the calls that initAds makes later.
        IronSource.init(Act_Launcher.this, AdUnitIds.placementKey, IronSource.AD_UNIT.BANNER);
        IronSource.init(Act_Launcher.this, AdUnitIds.placementKey, IronSource.AD_UNIT.INTERSTITIAL);

    }

    /**
     * True only when both permissions are granted; onRequestPermissionsResult applies the same
     * two-way test to the request's results.
     */
    public boolean hasStoragePermissions() {
        int readPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {
        // Request code 1 is what onRequestPermissionsResult checks; the answer comes back there
        // later, and the launcher stays open until then.
        ActivityCompat.requestPermissions(Act_Launcher.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    // Fetches the ad unit ids for the given package and stores them in the preferences.
    private void fetchAdIds(String pkg) {

        // Same endpoint as fetchTestMode; in test mode pkg is the fixed test package rather than
        // getPackageName().
        requestUrl = getString(R.string.link) + "api/video_subcategory.php?a=" + pkg;
        Log.w(this.getClass().getName(), requestUrl);

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, requestUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Display the response string.
                Log.e("Response", response);

                JSONObject jsonObj;

                try {
                    jsonObj = new JSONObject(response);

                    // Same success rule as fetchTestMode: only "1" parses the body, and any other
                    // value shows the video field as a toast.
                    if (Objects.equals(jsonObj.getString("success"), "1")) {

                        adList = new ArrayList<AdUnitIds>();
                        JSONArray jsonArray = jsonObj.getJSONArray("body");
                        // With several entries, the same entry-0 values are committed once per
                        // pass, so the stored result does not depend on the later entries.
                        for (int i = 0; i < jsonArray.length(); i++) {

                            AdUnitIds adUnitIds = new AdUnitIds();

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // getString throws JSONException for any missing key, which ends the
                            // loop; values committed by earlier passes stay stored.
                            String appId = jsonObject.getString("admob_appid");

                            String amBanner = jsonObject.getString("admobbanner");
                            String amInt = jsonObject.getString("admobint");
                            String amReward = jsonObject.getString("admobrewarded");

                            String fbBanner = jsonObject.getString("fbbanner");
                            String fbInt = jsonObject.getString("fbint");
                            String fbReward = jsonObject.getString("fbrewarded");

                            adUnitIds.setAppId(appId);

                            adUnitIds.setAmBannerId(amBanner);
                            adUnitIds.setAmIntId(amInt);
                            adUnitIds.setAmRewardId(amReward);

                            adUnitIds.setFbBannerId(fbBanner);
                            adUnitIds.setFbIntId(fbInt);
                            adUnitIds.setFbRewardId(fbReward);

                            adList.add(adUnitIds);

                            // prefs is set in onCreate right after this request is queued, and
                            // this callback runs later, so prefs is already set here.
                            SharedPreferences.Editor editor = prefs.edit();

                            editor.putString("appId", adList.get(0).getAppId());

                            editor.putString("amBannerid", adList.get(0).getAmBannerId());
                            editor.putString("amIntid", adList.get(0).getAmIntId());
                            editor.putString("amRewardid", adList.get(0).getAmRewardId());

                            editor.putString("fbBannerid", adList.get(0).getFbBannerId());
                            editor.putString("fbIntid", adList.get(0).getFbIntId());
                            editor.putString("fbRewardid", adList.get(0).getFbRewardId());

                            // commit writes synchronously, so the values are stored before the
                            // next delayed loadAdIds reads them.
                            editor.commit();
                        }

                    } else {
                        Toast.makeText(Act_Launcher.this, jsonObj.getString("video"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Report the HTTP status code, if any
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("Status code", String.valueOf(networkResponse.statusCode));
                    Toast.makeText(getApplicationContext(), String.valueOf(networkResponse.statusCode), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Add the request to the RequestQueue.
        Volley.newRequestQueue(Act_Launcher.this).add(stringRequest);
    }

    private void loadUserAndInitAds() {
        // The advertiser id is looked up in doInBackground off the main thread; onPostExecute then
        // calls initAds on the main thread.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                // Fetch the user id
                return IronSource.getAdvertiserId(Act_Launcher.this);
            }

            @Override
            protected void onPostExecute(String userId) {
                // A null or empty result is replaced by the literal "userId", so initAds never
                // receives an empty user id.
                if (TextUtils.isEmpty(userId)) {
                    userId = "userId";
                }
                initAds(AdUnitIds.appId, userId);
            }
        }.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);

        // Queued before prefs is assigned on the next line; Volley delivers the response only
        // after onCreate has returned.
        fetchTestMode(getPackageName());

        prefs = getSharedPreferences("AdIds", Context.MODE_PRIVATE);

        // Fires three seconds after creation. onResume posts its two-second loadAdIds task just
        // after this one, so that task normally runs first and AdUnitIds.appId is filled from
        // preferences.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The user may have backed out of the launcher before the 3 s passed.
                if (isFinishing()) {
                    return;
                }
                try {

                    // All three outcomes (dismissed, failed to show, failed to load) take the same
                    // step: open Act_Home when both permissions are held, otherwise request them
                    // and let onRequestPermissionsResult navigate.
                    appOpenCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAppOpenAdLoaded(AppOpenAd ad) {
                            // Called when an app open ad has loaded.
                            ad.show(Act_Launcher.this, new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    if (hasStoragePermissions()) {
                                        Intent intent = new Intent(Act_Launcher.this, Act_Home.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        // Finishing the launcher means Back from Act_Home does not
                                        // come back to the splash screen.
                                        finish();
                                    } else {
                                        requestStoragePermission();
                                    }
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    if (hasStoragePermissions()) {
                                        Intent intent = new Intent(Act_Launcher.this, Act_Home.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        requestStoragePermission();
                                    }
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                }
                            });

                        }

                        @Override
                        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                            // Called when an app open ad has failed to load.
                            Log.e("AdmobBeta", "Error- " + loadAdError.toString());
                            if (hasStoragePermissions()) {
                                Intent intent = new Intent(Act_Launcher.this, Act_Home.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            } else {
                                requestStoragePermission();
                            }
                        }

                    };

                    // AdUnitIds.appId is passed as the ad unit id. If an exception is thrown here
                    // it is only printed, and no navigation or permission request follows.
                    AppOpenAd.load(Act_Launcher.this, AdUnitIds.appId, new AdRequest.Builder().build(),
                            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, appOpenCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 3000);
    }

    // Override onRequestPermissionsResult and check if the request code is the one used.
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // 1 is the code that requestStoragePermission uses.
        if (requestCode == 1) {

            // Make sure it's our storage permission request and it was not cancelled
            if (grantResults.length > 0) {
                boolean readGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                // Indexes follow the order requested: read at 0, write at 1.
                boolean writeGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (readGranted && writeGranted) {
                    Intent intent = new Intent(Act_Launcher.this, Act_Home.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    // On denial only a toast appears; the launcher stays open and does not ask
                    // again.
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();
                }
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs two seconds after every resume, so coming back to this screen re-reads preferences
        // and starts IronSource again.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                loadAdIds();
            }
        }, 2000);
    }
}
