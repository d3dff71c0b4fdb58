/*
 * Shows a yes/no exit dialog as this activity's whole interface. Every outcome of the dialog ends
 * the activity; yes also removes the task.
 */
package galrito.xxplayer.maxvideoplayer.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Asks the user to confirm leaving. Yes closes the app's task with all its screens; no, or cancelling
 * the dialog, returns to the screen below.
 */
public class Act_Exit extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is set, so the dialog is the only thing shown, over the screen below.
        new AlertDialog.Builder(this)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishes every activity in the task and removes the task from the recent
                        // tasks list.
                        finishAndRemoveTask();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Without this, back or a touch outside would close the dialog and leave
                        // an empty activity open.
                        finish();
                    }
                })
                .show();
    }
}
