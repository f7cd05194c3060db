// Stand-in for android.support.v7.widget.AppCompatTextView (support library): a TextView.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * No background tinting, unlike the support library's AppCompatTextView.
 */
public class AppCompatTextView extends TextView {
    public AppCompatTextView(Context context) { super(context); }
    public AppCompatTextView(Context context, AttributeSet attrs) { super(context, attrs); }
    public AppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
