/*
 * Backs the drawer menu list: each title becomes one stock single-line row. A single selected
 * index, -1 for none, decides which row gets the highlight colour. Any change to it re-renders
 * every row.
 */
package galrito.xxplayer.maxvideoplayer.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import galrito.xxplayer.maxvideoplayer.R;

import java.util.ArrayList;

/**
 * The drawer menu's rows: one title each, the selected row highlighted.
 */
public class MenuAdapter extends BaseAdapter {
    private final ArrayList<String> titles;
    /**
     * -1 matches no position, so no row is highlighted until setItemSelected is called with true.
     */
    private int selected = -1;

    public MenuAdapter(ArrayList<String> titles) {
        this.titles = titles;
    }

    /**
     * Selecting a row clears the earlier selection; deselecting the selected row leaves none.
     */
    public void setItemSelected(int position, boolean isSelected) {
        if (isSelected) {
            selected = position;
        } else if (selected == position) {
            selected = -1;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled, so an inflated view is reused for other positions later.
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView title = (TextView) convertView;
        title.setText(titles.get(position));
        if (position == selected) {
            title.setBackgroundResource(R.color.menuSelected);
        } else {
            // Needed because a recycled row may still carry the highlight from the position it
            // showed before.
            title.setBackgroundColor(0);
        }
        return convertView;
    }
}
