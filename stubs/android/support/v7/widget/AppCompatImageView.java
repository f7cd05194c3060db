// Stand-in for android.support.v7.widget.AppCompatImageView (support library): an ImageView.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * No tint or app:srcCompat support, unlike the support library's AppCompatImageView.
 */
public class AppCompatImageView extends ImageView {
    public AppCompatImageView(Context context) { super(context); }
    public AppCompatImageView(Context context, AttributeSet attrs) { super(context, attrs); }
    public AppCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
