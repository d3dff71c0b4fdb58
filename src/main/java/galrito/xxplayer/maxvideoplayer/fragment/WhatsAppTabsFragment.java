/*
 * Shows a two-tab pager for saved and seen statuses. onCreateView inflates the layout, adds both
 * tabs, then builds a StatusPagerAdapter sized by the tab count. It links pager and tabs both
 * ways, so a swipe or a tap keeps the two in step.
 */
package galrito.xxplayer.maxvideoplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import galrito.xxplayer.maxvideoplayer.R;
import galrito.xxplayer.maxvideoplayer.a.StatusPagerAdapter;

public class WhatsAppTabsFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_whatsapp_video_list, container, false);

        final TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        // The order in which tabs are added sets the page index: Saved Status is 0 and Seen Status
        // is 1.
        TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setText("Saved Status");
        tabLayout.addTab(firstTab);

        TabLayout.Tab secondTab = tabLayout.newTab();
        secondTab.setText("Seen Status");
        tabLayout.addTab(secondTab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = view.findViewById(R.id.pager);
        // The adapter is built after both tabs exist so getTabCount returns 2; it uses the
        // activity's fragment manager, not the fragment's child manager.
        StatusPagerAdapter adapter = new StatusPagerAdapter(getActivity().getSupportFragmentManager(),
                tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // A swipe to a new page selects the matching tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) 
{

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tap on a tab moves the pager to that tab's position.
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
        return view;
    }
}
