package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Stand-in for the Duo navigation drawer's layout (not served here): a plain DrawerLayout whose
 * drawer is the DuoMenuView child.
 */
public class DuoDrawerLayout extends DrawerLayout {

    public DuoDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The menu child, or null when there is none. */
    public View getMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof DuoMenuView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** Closes the drawer at once. */
    public void closeDrawer() {
        // This closes without animation, whereas the Duo library's closeDrawer slides the drawer
        // shut.
        closeDrawer(GravityCompat.START, false);
    }
}
