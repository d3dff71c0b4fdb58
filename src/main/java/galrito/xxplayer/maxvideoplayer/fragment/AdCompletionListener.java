/*
 * Hands back the action that waited on the ad step once that step ends.
 */
package galrito.xxplayer.maxvideoplayer.fragment;

public interface AdCompletionListener {
    public void onAdFinished(int actionType, String type, String path);
}
