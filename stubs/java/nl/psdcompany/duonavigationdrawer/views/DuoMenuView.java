package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Stand-in for the Duo navigation drawer's menu (not served here): a list of its adapter's rows;
 * a tap on a row calls the listener's onOptionClicked with the row's position and item.
 */
public class DuoMenuView extends ListView {

    public interface OnMenuClickListener {
        void onOptionClicked(int position, Object objectClicked);

        /** Footer tapped. */
        void m();

        /** Header tapped. */
        void l();
    }

    public DuoMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only row taps reach the listener here, whereas the library's menu also reports header and
     * footer taps.
     */
    public void setOnMenuClickListener(final OnMenuClickListener listener) {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onOptionClicked(position, parent.getItemAtPosition(position));
            }
        });
    }
}
