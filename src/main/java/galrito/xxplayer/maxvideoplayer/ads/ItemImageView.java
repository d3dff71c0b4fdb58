/*
 * Keeps an ImageView square by using its measured width as its height.
 */
package galrito.xxplayer.maxvideoplayer.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ItemImageView extends ImageView {
    public ItemImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The normal measure runs first, then its height is overwritten, so 360 x 200 becomes 360
        // x 360.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
