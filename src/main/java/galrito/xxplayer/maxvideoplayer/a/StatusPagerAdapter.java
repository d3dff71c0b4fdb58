/*
 * Builds a fresh list page for each tab and hands it the absolute path of its folder under
 * external storage as the "folder" argument; the tab count comes from the caller.
 */
package galrito.xxplayer.maxvideoplayer.a;

import android.os.Bundle;
import android.os.Environment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import galrito.xxplayer.maxvideoplayer.fragment.StatusListFragment;

import java.io.File;

/**
 * The status tabs' pages: 0 lists the statuses this app saved, 1 those WhatsApp keeps after they
 * were seen.
 */
public class StatusPagerAdapter extends FragmentStatePagerAdapter {
    static final String SAVED_FOLDER = "MaxVideoPlayer/Status";
    static final String SEEN_FOLDER = "WhatsApp/Media/.Statuses";

    private final int numOfTabs;

    public StatusPagerAdapter(FragmentManager fm, int numOfTabs) {
        // Only the visible page is moved to resumed; neighbouring pages stay merely started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.numOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Every position other than 0 maps to the seen folder, so a third tab would repeat it.
        File folder = new File(Environment.getExternalStorageDirectory(), position == 0 ? SAVED_FOLDER : SEEN_FOLDER);
        Bundle args = new Bundle();
        args.putString("folder", folder.getPath());
        StatusListFragment page = new StatusListFragment();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }
}
