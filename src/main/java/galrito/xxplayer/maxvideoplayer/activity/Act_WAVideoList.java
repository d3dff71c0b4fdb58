/*
 * Displays two swipeable tabs, for saved and seen statuses, whose pages come from
 * StatusPagerAdapter, under the color theme stored through ThemePrefs. The stored theme number is
 * read before super.onCreate and the window is made fullscreen. The tab strip and ViewPager are
 * then linked both ways, so a swipe moves the selected tab and a tab tap moves the page.
 */
package galrito.xxplayer.maxvideoplayer.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import galrito.xxplayer.maxvideoplayer.R;
import galrito.xxplayer.maxvideoplayer.a.StatusPagerAdapter;
import galrito.xxplayer.maxvideoplayer.ads.ThemePrefs;

public class Act_WAVideoList extends AppCompatActivity {

    ThemePrefs themeManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        themeManager = new ThemePrefs(this);

        // Theme numbers 1 to 6 map to AppTheme through AppTheme_6, and any other value keeps the
        // theme declared for the activity. setTheme has to run before super.onCreate and
        // setContentView so the views are inflated with it.
        if(themeManager.getTheme() == 1){
            setTheme(R.style.AppTheme);

        }
        else if(themeManager.getTheme() == 2){
            setTheme(R.style.AppTheme_2);
        }
        else if(themeManager.getTheme() == 3){
            setTheme(R.style.AppTheme_3);
        }
        else if(themeManager.getTheme() == 4){
            setTheme(R.style.AppTheme_4);
        }
        else if(themeManager.getTheme() == 5){
            setTheme(R.style.AppTheme_5);
        }
        else if(themeManager.getTheme() == 6){
            setTheme(R.style.AppTheme_6);
        }


        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_whatsapp_video_list);


        TabLayout tabLayout = findViewById(R.id.tabLayout);

        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setText("Saved Status");
        tabLayout.addTab(tab1);

        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText("Seen Status");
        tabLayout.addTab(tab2);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = findViewById(R.id.pager);
        // The adapter receives the tab count, here 2, so the pager has one page per tab.
        final StatusPagerAdapter adapter = new StatusPagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        //Adding adapter to pager
        viewPager.setAdapter(adapter);

        // Handles the pager-to-tab direction, and the listener below handles tab-to-pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

}
