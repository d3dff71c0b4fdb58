/*
 * Renders folder rows for a RecyclerView from two parallel lists, one of names and one of counts.
 * listType picks the noun in the count line and linearLayout picks the text alignment; both are
 * read when a row is bound.
 */
package galrito.xxplayer.maxvideoplayer.adapters;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * One row a folder: its name and how many files of the list type it holds. Grid cells are centred.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {
    /**
     * Kept by reference exactly as passed to setData, not copied.
     */
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<Integer> counts = new ArrayList<>();
    private String listType = "video";
    private boolean linearLayout = true;

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setLinearLayout(boolean linearLayout) {
        this.linearLayout = linearLayout;
    }

    /**
     * names.get(i) holds counts.get(i) files.
     */
    public void setData(ArrayList<String> names, ArrayList<Integer> counts, Activity activity) {
        // counts must be at least as long as names: the row count follows names, so a shorter
        // counts list makes binding throw.
        this.names = names;
        this.counts = counts;
        notifyDataSetChanged();
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new FolderHolder(row);
    }

    @Override
    public void onBindViewHolder(FolderHolder holder, int position) {
        int count = counts.get(position);
        holder.name.setText(names.get(position));
        // Example: with "audio", 1 gives "1 audio file" and 3 gives "3 audio files"; any other
        // type gives "1 video" or "3 videos".
        holder.count.setText(count + (listType.equals("audio") ? " audio file" : " video") + (count == 1 ? "" : "s"));
        // The setters do not refresh the list, so a new type or layout shows only on rows bound
        // afterwards.
        int gravity = linearLayout ? Gravity.START : Gravity.CENTER_HORIZONTAL;
        holder.name.setGravity(gravity);
        holder.count.setGravity(gravity);
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class FolderHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView count;

        FolderHolder(View row) {
            super(row);
            // These are the two text views of the stock two-line layout.
            name = row.findViewById(android.R.id.text1);
            count = row.findViewById(android.R.id.text2);
        }
    }
}
