/*
 * Lets the user pick one of six color themes, stores the choice through ThemePrefs and launches
 * Act_Main. onCreate applies the stored theme before super.onCreate and inflates the layout. It
 * then finds the header and the six theme rows and calls applyTheme to color the status bar,
 * navigation bar and header to match. Each row's click handler writes its number, launches
 * Act_Main and finishes this screen. Back does the same launch without changing the theme.
 */
package galrito.xxplayer.maxvideoplayer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import galrito.xxplayer.maxvideoplayer.R;
import galrito.xxplayer.maxvideoplayer.ads.ThemePrefs;

public class setting extends AppCompatActivity {
    ThemePrefs themeManager;
    LinearLayout actionBarLayout;
    private LinearLayout theme1Layout;
    private LinearLayout theme2Layout;
    private LinearLayout theme3Layout;
    private LinearLayout theme4Layout;
    private LinearLayout theme5Layout;
    private LinearLayout theme6Layout;


    /**
     * Maps the stored number 1 to 6 to its style and colorPrimary variant; for example, 3 gives
     * AppTheme_3 and colorPrimary_3 on both system bars and the header. Any other number changes
     * nothing. It reads actionBarLayout, so it may only run after that view has been found.
     */
    private void applyTheme(){

        if(themeManager.getTheme()==1){
            setTheme(R.style.AppTheme);

            // Setting system bar colors needs API 21 or newer.
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));

            // The header gets the same color resource as the system bars.
            actionBarLayout.setBackgroundResource(R.color.colorPrimary);

        }
        else if(themeManager.getTheme()==2){
            setTheme(R.style.AppTheme_2);

            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary_2));
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary_2));

            actionBarLayout.setBackgroundResource(R.color.colorPrimary_2);
        }

        else if(themeManager.getTheme()==3){
            setTheme(R.style.AppTheme_3);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary_3));
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary_3));

            actionBarLayout.setBackgroundResource(R.color.colorPrimary_3);

        }

        else if(themeManager.getTheme()==4){
            setTheme(R.style.AppTheme_4);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary_4));
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary_4));

            actionBarLayout.setBackgroundResource(R.color.colorPrimary_4);

        }

        else if(themeManager.getTheme()==5){
            setTheme(R.style.AppTheme_5);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary_5));
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary_5));

            actionBarLayout.setBackgroundResource(R.color.colorPrimary_5);
        }

        else if(themeManager.getTheme()==6){
            setTheme(R.style.AppTheme_6);

            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary_6));
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary_6));

            actionBarLayout.setBackgroundResource(R.color.colorPrimary_6);

        }


    }
    @Override
    public void onBackPressed() {
        // Back always launches a new Act_Main instead of just popping this screen, then finishes
        // this one.
        startActivity(new Intent(setting.this, Act_Main.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        themeManager = new ThemePrefs(this);
        // Uses the same 1 to 6 mapping as applyTheme, done before super.onCreate so the layout
        // inflates with the chosen style.
        if(themeManager.getTheme()==1){
            setTheme(R.style.AppTheme);
        }else if(themeManager.getTheme()==2){
            setTheme(R.style.AppTheme_2);
        }else if(themeManager.getTheme()==3){
            setTheme(R.style.AppTheme_3);
        }else if(themeManager.getTheme()==4){
            setTheme(R.style.AppTheme_4);
        }else if(themeManager.getTheme()==5){
            setTheme(R.style.AppTheme_5);
        }else if(themeManager.getTheme()==6){
            setTheme(R.style.AppTheme_6);
        }

        super.onCreate(savedInstanceState);

        // Fullscreen hides the status bar while this screen is shown.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView( R.layout.activity_setting);

        ImageView back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        TextView name=findViewById( R.id.tv_title );

        // Has to be found before applyTheme runs below, since that method sets its background.
        actionBarLayout= findViewById(R.id.ol_action_bar);

        theme1Layout= findViewById( R.id.thim1);
        theme2Layout= findViewById( R.id.thim2 );
        theme3Layout= findViewById( R.id.thim3 );
        theme4Layout= findViewById( R.id.thim4 );
        theme5Layout= findViewById( R.id.thim5 );
        theme6Layout= findViewById( R.id.thim6 );
        applyTheme();

        // Each theme row stores its own number, 1 to 6, then launches Act_Main and finishes. The
        // stored value is read again in the onCreate of screens that use ThemePrefs, such as this
        // one and Act_WAVideoList.
        theme1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themeManager.setTheme(1);
                startActivity(new Intent(setting.this,Act_Main.class));
                finish();
            }
        });

        theme2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themeManager.setTheme(2);
                startActivity(new Intent(setting.this,Act_Main.class));
                finish();
            }
        });

        theme3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themeManager.setTheme(3);
                startActivity(new Intent(setting.this, Act_Main.class));
                finish();
            }
        });

        theme4Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themeManager.setTheme(4);
                startActivity(new Intent(setting.this, Act_Main.class));
                finish();
            }
        });

        theme5Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themeManager.setTheme(5);
                startActivity(new Intent(setting.this, Act_Main.class));
                finish();
            }
        });

        // Theme 6 is the last choice and matches the highest number handled in applyTheme and
        // onCreate.
        theme6Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themeManager.setTheme(6);
                startActivity(new Intent(setting.this, Act_Main.class));
                finish();
            }
        });

    }

}
