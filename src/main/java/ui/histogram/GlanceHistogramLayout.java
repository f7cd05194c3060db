/*
 * Inflates the histogram layout into itself, binds its chart and header views, and sizes itself
 * from the display: full display width and a third of display height as minimums, vertical
 * orientation, and a background color taken from the baseWhite resource. If either required child
 * is missing, construction throws an exception that names the missing resource ID. The getters
 * expose the binding, the display metrics and the two computed minimums.
 */
package ui.histogram;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.newrelic.feature.homescreen.ui.visualization.charts.histogram.GlanceInnerHistogram;

import bindings.HistogramBinding;

public final class GlanceHistogramLayout extends LinearLayout {
    public final HistogramBinding binding;
    public final DisplayMetrics displayMetrics;
    public final int minHeight;
    public final int minWidth;

    public GlanceHistogramLayout(Context context) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.glance_inner_histogram, this);
        // i holds the ID currently being looked up, so the exception below can name whichever
        // child was not found.
        int i = R.id.chart;
        GlanceInnerHistogram glanceInnerHistogram = (GlanceInnerHistogram) ViewBindings.findChildViewById(this, R.id.chart);
        if (glanceInnerHistogram != null) {
            i = R.id.tvHeader;
            TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.tvHeader);
            if (textView != null) {
                this.binding = new HistogramBinding(this, glanceInnerHistogram, textView);
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                this.displayMetrics = displayMetrics;
                int i2 = displayMetrics.widthPixels;
                this.minWidth = i2;
                // Integer division; for example, a display 2400 pixels tall gives a minimum height
                // of 800.
                this.minHeight = displayMetrics.heightPixels / 3;
                // 1 is LinearLayout.VERTICAL, so the inflated children stack top to bottom.
                setOrientation(1);
                setMinimumHeight(this.minHeight);
                setMinimumWidth(i2);
                setBackgroundColor(ContextCompat.getColor(context, R.color.baseWhite));
                return;
            }
        }
        // Reached only when findChildViewById returned null for the chart or the header;
        // construction cannot finish without both views.
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i)));
    }

    public final HistogramBinding getBinding() {
        return this.binding;
    }

    public final DisplayMetrics getDisplayMetrics() {
        return this.displayMetrics;
    }

    public final int getMinHeight2() {
        return this.minHeight;
    }

    public final int getMinWidth2() {
        return this.minWidth;
    }
}
