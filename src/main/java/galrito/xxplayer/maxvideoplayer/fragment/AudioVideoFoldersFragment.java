/*
 * Lists the folders that hold device media, each with its file count. onCreateView reads the
 * "ListType" argument and a saved layout flag, then picks audio or video. loadFolders then reads
 * file paths from MediaStore, takes each path's parent folder name and sorts the names without
 * regard to case. It passes the distinct names and their counts to the FolderAdapter. The lists
 * are fields that each load clears and refills.
 */
package galrito.xxplayer.maxvideoplayer.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import galrito.xxplayer.maxvideoplayer.R;
import galrito.xxplayer.maxvideoplayer.adapters.FolderAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;

public class AudioVideoFoldersFragment extends Fragment {

    RecyclerView recyclerView;

    /**
     * loadFolders clears and refills these lists each time the view is created.
     */
    FolderAdapter adapter = new FolderAdapter();
    /**
     * Caches column indexes by name for the life of the fragment.
     */
    ColumnIndexCache cursorHelper = new ColumnIndexCache();
    ArrayList<String> folderNames = new ArrayList<>();
    ArrayList<Integer> folderCounts = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_audio_video_folders, container, false);

        Bundle bundle = getArguments();
        // The fragment must be created with an arguments bundle, since it is read without a null
        // check.
        String listType = bundle.getString("ListType");

        recyclerView = root.findViewById(R.id.recyclerView);

        SharedPreferences prefs = getActivity().getSharedPreferences("Log", Context.MODE_PRIVATE);
        // With no saved preference, the folders appear as a one-column list.
        boolean linearLayout = prefs.getBoolean("foldersLinearLayout",true);
        // This comes after recyclerView is found, because setFoldersLayout sets its layout manager
        // and adapter.
        setFoldersLayout(linearLayout);

        // Any non-empty type other than "video", such as "audio", selects audio, while a null or
        // empty type selects video.
        if (listType != null && !listType.equals("video") && !listType.equals("") && !listType.equals(null)){
            adapter.setListType("audio");
            loadFolders("audio");
        } else {
            adapter.setListType("video");
            loadFolders("video");
        }

        return root;
    }

    /**
     * Audio / Video Folders
     */
    private void loadFolders(String value) {

        // Clearing first keeps a second view creation from doubling the names and counts.
        folderNames.clear();
        folderCounts.clear();

        Uri uri = null;
        if (value.equals("audio")){
            uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        } else
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        // The DATA column holds the file path in both the audio and the video tables.
        final String[] projection = new String[]{MediaStore.Video.Media.DATA};
        Cursor cursor = requireContext().getContentResolver().query(uri, projection, null, null, null);

        // The index is looked up once per load, before the row loop.
        int columnIndexData = cursorHelper.getColumnIndex(cursor, MediaStore.Video.Media.DATA);

        while (cursor.moveToNext()) {

            String fullPath = cursor.getString(columnIndexData);
            // The second-to-last part is the parent folder: "/storage/emulated/0/Music/a.mp3"
            // yields "Music".
            String[] pathParts = fullPath.split("/");

            // Because && binds before ||, an .mp3 path passes here for either list type, while
            // .m4a needs the audio list; other paths still count for video.
            if (fullPath.endsWith(".mp3") || fullPath.endsWith(".m4a") && value.equals("audio")) {
                    folderNames.add(pathParts[pathParts.length - 2]);
            } else if (value.equals("video")) {
                folderNames.add(pathParts[pathParts.length - 2]);
            }
        }
        cursor.close();

        // Sorting comes before removing repeats so the distinct names stay in sorted order.
        folderNames = sortFolders(folderNames);

        // LinkedHashSet drops repeats but keeps the sorted order; each distinct name then gets its
        // own count, so folderNamesList entry i pairs with folderCounts entry i.
        ArrayList<String> folderNamesList = new ArrayList<>(new LinkedHashSet<>(folderNames));
        for (String name : folderNamesList) {
            // For example, sorted [DCIM, Music, Music] gives the names [DCIM, Music] and the
            // counts [1, 2].
            folderCounts.add(Collections.frequency(folderNames, name));
        }
        adapter.setData(folderNamesList,folderCounts, getActivity());
    }

    /**
     * Sort Folders
     */
    private ArrayList<String> sortFolders(ArrayList<String> folderNames) {
        // Sorts the given list in place and returns that same list.
        Collections.sort(folderNames, CaseInsensitiveComparator.INSTANCE);
        return folderNames;
    }

    public void setFoldersLayout(final boolean value) {

        adapter.setLinearLayout(value);
        // True gives a one-column list and false a two-column grid; the adapter is told the mode
        // as well.
        if (value) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * An index is kept as first read, so later cursors must hold the column at the same position.
     */
    public class ColumnIndexCache {

        private ArrayMap<String, Integer> mMap = new ArrayMap<>();

        public int getColumnIndex(Cursor cursor, String columnName) {
            // A missing column's -1 is cached like any other index.
            if (!mMap.containsKey(columnName)) mMap.put(columnName, cursor.getColumnIndex(columnName));
            return mMap.get(columnName);
        }
    }
}
