/*
 * Drives Act_Main, its drawer pages and the settings screen under Robolectric. It checks the
 * drawer's menu picks with their ad dialog, the folder lists built from media-store paths, the
 * status tabs shared with Act_WAVideoList, and a theme pick stored by setting and read back by
 * Act_Main. Robolectric does not lay out views or run posted work by itself, so the helpers lay
 * out lists at a fixed size and let the main-looper clock move before anything is read.
 */
package galrito.xxplayer.maxvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import galrito.xxplayer.maxvideoplayer.activity.Act_Gamezop;
import galrito.xxplayer.maxvideoplayer.activity.Act_Home;
import galrito.xxplayer.maxvideoplayer.activity.Act_Main;
import galrito.xxplayer.maxvideoplayer.activity.Act_WAVideoList;
import galrito.xxplayer.maxvideoplayer.activity.setting;
import galrito.xxplayer.maxvideoplayer.ads.ThemePrefs;
import galrito.xxplayer.maxvideoplayer.fragment.AudioVideoFoldersFragment;
import galrito.xxplayer.maxvideoplayer.fragment.StatusListFragment;
import galrito.xxplayer.maxvideoplayer.fragment.WhatsAppTabsFragment;
import java.io.File;
import java.time.Duration;
import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;
import nl.psdcompany.duonavigationdrawer.views.DuoMenuView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Returns the two text lines of the row at position as "text1 | text2". The list is measured
     * and laid out at 480 by 800 first, because findViewHolderForAdapterPosition only finds rows
     * that have been bound. A position past the rows that fit gives null and a
     * NullPointerException.
     */
    static String row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(android.R.id.text1)).getText() + " | "
                + ((TextView) row.findViewById(android.R.id.text2)).getText();
    }

    /**
     * Settles first so that posted work, such as a pending fragment commit after a menu pick, has
     * run before the container is read.
     */
    static Fragment page(FragmentActivity activity) {
        TestServer.settle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void menuPickShowsItsPageClosesTheDrawerAndShowsTheAd() {
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        DuoDrawerLayout drawer = main.findViewById(R.id.drawer);
        DuoMenuView menu = (DuoMenuView) drawer.getMenuView();
        assertEquals(4, menu.getAdapter().getCount());
        // The video list is showing before any pick.
        assertEquals("video", page(main).getArguments().getString("ListType"));

        drawer.openDrawer(GravityCompat.START);
        // Picking position 1 while the drawer is open must show the audio list, retitle the
        // activity, close the drawer and open an ad progress dialog.
        menu.performItemClick(null, 1, 1);
        assertEquals("audio", page(main).getArguments().getString("ListType"));
        assertEquals("Audio", main.getTitle());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Showing Ad...", shadowOf((ProgressDialog) dialog).getMessage());
        // Two seconds of main-looper time are enough for the ad dialog to close by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dialog.isShowing());

        menu.performItemClick(null, 2, 2);
        assertTrue(page(main) instanceof WhatsAppTabsFragment);

        // R.id.qureka opens a web address, and R.id.gamezop starts Act_Gamezop.
        main.findViewById(R.id.qureka).performClick();
        assertEquals("https://www.qureka.com/", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.gamezop).performClick();
        assertEquals(Act_Gamezop.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Kept to prove that the settings pick below opens no new ad dialog.
        Dialog lastAdStep = ShadowDialog.getLatestDialog();
        menu.performItemClick(null, 3, 3);
        assertEquals(setting.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertSame(lastAdStep, ShadowDialog.getLatestDialog());
        // Back from Act_Main starts Act_Home rather than only closing.
        main.onBackPressed();
        assertEquals(Act_Home.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void folderListCountsFilesPerFolderInCaseInsensitiveOrder() {
        // Expected rows from these paths: the two "apple" folders under different parents count as
        // one row of 2, while "Apple" is a row of its own. Rows are sorted without regard to case,
        // and the tie is expected with "apple" ahead of "Apple".
        AppLauncher.deviceHolds(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                "Movies/Zoo/a.mp4", "DCIM/apple/b.mp4", "Movies/Banana/c.mp4", "Movies/Apple/e.mp4", "Pictures/apple/d.mkv");
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Lets the list's loading and binding run before the rows are read.
        TestServer.settle();

        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("apple | 2 videos", row(list, 0));
        // The singular "video" is used for a count of 1.
        assertEquals("Apple | 1 video", row(list, 1));
        assertEquals("Banana | 1 video", row(list, 2));
        assertEquals("Zoo | 1 video", row(list, 3));
        // A linear list is expected while "foldersLinearLayout" has not been stored.
        assertEquals(LinearLayoutManager.class, list.getLayoutManager().getClass());

        // Adds a file to Zoo. Since "apple" still counts 2 afterwards, this call adds to the
        // earlier paths rather than replacing them.
        AppLauncher.deviceHolds(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/Zoo/f.mp4");
        Fragment folders = page(main);
        // Detaching and re-attaching rebuilds the fragment's view, and the rebuilt rows must count
        // the new file, taking Zoo from 1 to 2 videos.
        main.getSupportFragmentManager().beginTransaction().detach(folders).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(folders).commitNow();
        // The re-attached fragment has a new view, so the list is looked up again.
        list = folders.getView().findViewById(R.id.recyclerView);
        assertEquals("apple | 2 videos", row(list, 0));
        assertEquals("Zoo | 2 videos", row(list, 3));
    }

    @Test
    public void audioListKeepsSongsOnlyInAGridWhenChosen() {
        // The expected counts, Music 2 and Podcasts 1, mean that one of the three Music files is
        // not listed.
        AppLauncher.deviceHolds(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                "Music/a.mp3", "Music/b.m4a", "Music/c.ogg", "Podcasts/d.mp3");
        // Stored before the activity starts: false asks for a grid, which the span count of 2
        // below checks.
        RuntimeEnvironment.getApplication().getSharedPreferences("Log", 0).edit().putBoolean("foldersLinearLayout", false).commit();
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        ((DuoMenuView) ((DuoDrawerLayout) main.findViewById(R.id.drawer)).getMenuView()).performItemClick(null, 1, 1);
        RecyclerView list = page(main).getView().findViewById(R.id.recyclerView);
        TestServer.settle();

        assertEquals("Music | 2 audio files", row(list, 0));
        assertEquals("Podcasts | 1 audio file", row(list, 1));
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    /**
     * Shared by the tab page in Act_Main and by Act_WAVideoList. It puts one video and one photo
     * in the seen-status folder and checks both tab titles. It checks that tab and pager follow
     * each other both ways, and that each StatusListFragment lists only the videos of its "folder"
     * argument: one.mp4 alone on the seen page and nothing on the saved page.
     */
    static void checkStatusTabs(FragmentActivity activity, View root) throws Exception {
        File seen = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        seen.mkdirs();
        new File(seen, "one.mp4").createNewFile();
        // The photo is here so that a single item on the seen page shows that only the video is
        // listed.
        new File(seen, "photo.jpg").createNewFile();
        TabLayout tabs = root.findViewById(R.id.tabLayout);
        ViewPager pager = root.findViewById(R.id.pager);
        assertEquals("Saved Status", tabs.getTabAt(0).getText());
        assertEquals("Seen Status", tabs.getTabAt(1).getText());

        // Selecting tab 1 must move the pager, and moving the pager back must select tab 0, so the
        // two are linked both ways.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());

        TestServer.settle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof StatusListFragment) {
                ListView list = (ListView) f.getView();
                // The seen page is told apart by its folder argument being exactly this path.
                boolean seenPage = f.getArguments().getString("folder").equals(seen.getPath());
                assertEquals(seenPage ? 1 : 0, list.getAdapter().getCount());
                if (seenPage) {
                    assertEquals("one.mp4", list.getAdapter().getItem(0));
                }
            }
        }
    }

    @Test
    public void statusTabsMoveWithThePagerAndListTheirFolders() throws Exception {
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        ((DuoMenuView) ((DuoDrawerLayout) main.findViewById(R.id.drawer)).getMenuView()).performItemClick(null, 2, 2);
        checkStatusTabs(main, page(main).getView());

        // On the second call the files already exist, so createNewFile only returns false and the
        // expected counts stay the same.
        Act_WAVideoList list = Robolectric.buildActivity(Act_WAVideoList.class).setup().get();
        checkStatusTabs(list, list.getWindow().getDecorView());
    }

    @Test
    public void themePickIsStoredAndAppliedToMain() {
        setting settings = Robolectric.buildActivity(setting.class).setup().get();
        // Tapping R.id.thim3 must store theme 3 through ThemePrefs and start Act_Main.
        settings.findViewById(R.id.thim3).performClick();

        assertEquals(3, new ThemePrefs(settings).getTheme());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(Act_Main.class.getName(), next.getComponent().getClassName());
        // Built from the started intent, as after the restart; theme 3 must give the toolbar
        // colorPrimary_3.
        Act_Main main = Robolectric.buildActivity(Act_Main.class, next).setup().get();
        int color = ((ColorDrawable) main.findViewById(R.id.toolbar).getBackground()).getColor();
        assertEquals(main.getResources().getColor(R.color.colorPrimary_3), color);

        // A fresh settings screen, where back must lead to Act_Main.
        settings = Robolectric.buildActivity(setting.class).setup().get();
        settings.onBackPressed();
        assertEquals(Act_Main.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
