/*
 * Builds and shows a small progress dialog with a transparent background over an activity. Builder
 * holds the cancelable flag and the title. Each show() call creates and stores a new Dialog with
 * the progress_dialog layout, so dismiss() needs a prior show() and closes only the latest dialog.
 * The returned ProgressDialog2 carries no state.
 */
package galrito.xxplayer.maxvideoplayer.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import galrito.xxplayer.maxvideoplayer.R;

public class ProgressDialog2 {

    public ProgressDialog2(Builder builder) {
    }

    public static class Builder {
        private boolean cancelable = true;
        private Dialog dialog;
        private Activity activity;
        private String title;
        private TextView titleView;
        private int titleColor;
        private String message;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public ProgressDialog2 show() {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(cancelable);

            dialog.setContentView(R.layout.progress_dialog);

            titleView = dialog.findViewById(R.id.title);

            // A null or empty title hides the title view; a non-empty one shows it, and a
            // titleColor of 0 keeps the layout's color.
            if (title == null) {
                titleView.setVisibility(View.GONE);
            } else if (!title.equals("")) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
                if (titleColor != 0) {
                    titleView.setTextColor(AppCompatResources.getColorStateList(activity, titleColor));
                }
            } else {
                titleView.setVisibility(View.GONE);
            }

            // The dialog was just created, so this check always lets show run.
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return new ProgressDialog2(Builder.this);
        }

        public void dismiss() {
            // A null message writes "Done" into the title just before closing, while an empty
            // message leaves the title unchanged.
            if (message == null) {
                titleView.setText("Done");
            } else if (!message.equals("")) {
                titleView.setText(message);
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        /**
         * Setters return the builder for chaining and take effect only on the next show().
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
