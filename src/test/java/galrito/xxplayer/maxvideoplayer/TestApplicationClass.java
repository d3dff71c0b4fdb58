/*
 * Prepares the Robolectric application before the app's own onCreate runs: frames are paused, and
 * the content providers the manifest declares are created.
 */
package galrito.xxplayer.maxvideoplayer;

import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Robolectric uses "Test" + the manifest's application class when it exists on the test class path.
 * Robolectric 4.18.1 does not create the providers the manifest declares (a device does, before
 * Application.onCreate), so this does it here: Picasso's PicassoProvider, lifecycle-process's initializer.
 * Frames come only as the clock moves, as on a display: Act_Home's two zoom animations restart each
 * other for ever, which Robolectric's default of running frames at once would never leave.
 */
public class TestApplicationClass extends ApplicationClass {
    @Override
    public void onCreate() {
        // Set before super.onCreate, so that no frame runs at once while the app starts.
        ShadowChoreographer.setPaused(true);
        installManifestProviders();
        super.onCreate();
    }

    @SuppressWarnings("unchecked")
    private void installManifestProviders() {
        try {
            // GET_PROVIDERS fills pi.providers. An app that declares none gets null and returns
            // here with nothing installed.
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS);
            if (pi.providers == null) {
                return;
            }
            for (ProviderInfo info : pi.providers) {
                Class<? extends ContentProvider> cls =
                        (Class<? extends ContentProvider>) Class.forName(info.name, true, getClassLoader());
                // create(info) hands the manifest entry to the provider, so it is set up from the
                // same declaration a device would use.
                Robolectric.buildContentProvider(cls).create(info);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            // Either failure stops the application from starting, so every test fails at setup
            // rather than later for want of a provider.
            throw new IllegalStateException("cannot install manifest providers", e);
        }
    }
}
