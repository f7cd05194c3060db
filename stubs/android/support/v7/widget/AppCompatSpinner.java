// Stand-in for android.support.v7.widget.AppCompatSpinner (support library): a Spinner.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * No background tint or popup theme, unlike the support library's AppCompatSpinner.
 */
public class AppCompatSpinner extends Spinner {
    public AppCompatSpinner(Context context) { super(context); }
    public AppCompatSpinner(Context context, AttributeSet attrs) { super(context, attrs); }
    public AppCompatSpinner(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
