/*
 * Stores one integer theme choice in the private "USER PREFS" file under themeKey. getTheme falls
 * back to 1 when nothing is saved, and setTheme writes through the one shared editor with a
 * blocking commit.
 */
package galrito.xxplayer.maxvideoplayer.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class ThemePrefs {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public String themeKey = "theem";

    public ThemePrefs(Context context) {
        prefs = context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public int getTheme() {
        return prefs.getInt(themeKey, 1);
    }

    public void setTheme(int theme) {
        editor.putInt(themeKey, theme).commit();
    }
}
