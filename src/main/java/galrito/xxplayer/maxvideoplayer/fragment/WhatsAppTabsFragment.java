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
    public void c0(Bundle savedInstanceState) {
        super.c0(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Two tabs are added in fixed order, "Saved Status" then "Seen Status".
        View view = inflater.inflate(R.layout.activity_whatsapp_video_list, container, false);

        final TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        TabLayout.g_2 firstTab = tabLayout.x();
        firstTab.q("Saved Status");
        tabLayout.d(firstTab);

        TabLayout.g_2 secondTab = tabLayout.x();
        secondTab.q("Seen Status");
        tabLayout.d(secondTab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) view.findViewById(R.id.pager);
        // The tab count is read after both tabs are added, so it is 2 here; tabs added later are
        // not counted.
        StatusPagerAdapter adapter = new StatusPagerAdapter(g().r(),
                tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.c(new TabLayout.h_2(tabLayout));
        tabLayout.c(new TabLayout.d_2() {
            @Override
            public void a(TabLayout.g_2 tab) 
{

            }

            @Override
            public void c(TabLayout.g_2 tab) {
            }

            @Override
            public void b(TabLayout.g_2 tab) {
                viewPager.setCurrentItem(tab.f());
            }
        });
        return view;
    }
}
