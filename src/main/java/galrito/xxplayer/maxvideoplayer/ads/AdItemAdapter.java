/*
 * Shows each AdItem as a square icon above its name in a list. getView reuses a recycled row or
 * inflates ad_item, then has Picasso fetch the image from the moreapplink string plus
 * "images/subcategory/" plus the item's image name. The image is cropped to a square a third of
 * the screen width, with the launcher icon as fallback.
 */
package galrito.xxplayer.maxvideoplayer.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import galrito.xxplayer.maxvideoplayer.R;

import java.util.ArrayList;

public class AdItemAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<AdItem> items;

    public AdItemAdapter(ArrayList<AdItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows rather than a count.
        if (items != null) {
            return items.size();
        } else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids change whenever items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Recycled rows are reused as they come, so every field below is set again for each
        // position.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item, parent, false);
        }

        ItemImageView imageView = convertView.findViewById(R.id.appIcon);
        TextView titleView = convertView.findViewById(R.id.appName);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;

        RequestCreator pic=Picasso.get().
                load(context.getString(R.string.moreapplink)+"images/subcategory/"+items.get(position).getImage());
        pic.centerCrop();
        // For example, a 1080 px wide screen gives a 360 x 360 request, and centerCrop fills that
        // box before cutting off the overflow.
        pic.resize(width/3, width/3);
        pic.error(R.mipmap.ic_launcher);
        pic.placeholder(R.mipmap.ic_launcher);
        pic.into(imageView);

        titleView.setText(items.get(position).getName());
        // If the layout ellipsizes the name as a marquee, the view must be selected before it
        // scrolls.
        titleView.setSelected(true);
        return convertView;
    }
}
