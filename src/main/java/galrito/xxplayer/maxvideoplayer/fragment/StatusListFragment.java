/*
 * Lists the names of .mp4 files found directly in one folder, sorted, in a plain list view built
 * in code. The folder is read only once, when the view is created.
 */
package galrito.xxplayer.maxvideoplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * One status tab: the names of the video files in the folder given as "folder". A missing or empty
 * folder gives an empty list.
 */
public class StatusListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<String> videos = new ArrayList<>();
        // The arguments must hold "folder" or this throws; listFiles gives null for a missing or
        // unreadable folder.
        File[] files = new File(getArguments().getString("folder")).listFiles();
        if (files != null) {
            for (File file : files) {
                // The extension test ignores case, so "CLIP.MP4" is listed; subfolders are
                // skipped.
                if (file.isFile() && file.getName().toLowerCase().endsWith(".mp4")) {
                    videos.add(file.getName());
                }
            }
        }
        Collections.sort(videos, CaseInsensitiveComparator.INSTANCE);
        // No layout resource is used; the list view is the fragment's whole view.
        ListView list = new ListView(requireContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, videos));
        return list;
    }
}
