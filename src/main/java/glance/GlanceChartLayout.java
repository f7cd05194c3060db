/*
 * Inflates a chart layout into this vertical LinearLayout, binds its chart and label child views,
 * and sizes itself from the screen's display metrics. The constructor checks that both children
 * exist before it sets any field. If one is missing, it throws NullPointerException naming that
 * view's resource. Once built, the binding, the metrics and the minimum sizes are read through the
 * getters and stay fixed.
 */
package glance;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.newrelic.feature.homescreen.ui.visualization.charts.line.GlanceInnerChart;

import databinding.MetricChartBinding;

public final class GlanceChartLayout extends LinearLayout {

    public final MetricChartBinding binding;
    public final DisplayMetrics displayMetrics;
    public final int minWidth;
    public final int minHeight;

    public GlanceChartLayout(Context context) {
        super(context, null, 0);
        // Inflating with this as the root attaches the layout's views as children of this view,
        // which is why the lookups below search this view.
        LayoutInflater.from(context).inflate(com.newrelic.rpm.R.layout.view_glance_chart_layout, this);
        // Looks up the required child views and fails with the id of the first one missing.
        int missingId = 2131361924;
        GlanceInnerChart chart = (GlanceInnerChart) ViewBindings.findChildViewById(this, 2131361924);
        if (chart != null) {
            // missingId moves to the label's id before the second lookup, so the error names
            // whichever view was absent.
            missingId = 2131362247;
            TextView textView = (TextView) ViewBindings.findChildViewById(this, 2131362247);
            if (textView != null) {
                this.binding = new MetricChartBinding(this, chart, textView);
                this.displayMetrics = context.getResources().getDisplayMetrics();
                this.minWidth = this.displayMetrics.widthPixels;
                // Integer division sets the minimum height to a third of the screen height, so a
                // 2400-pixel-tall screen gives 800; the minimum width is the full screen width.
                this.minHeight = this.displayMetrics.heightPixels / 3;
                setOrientation(LinearLayout.VERTICAL);
                setMinimumHeight(this.minHeight);
                setMinimumWidth(this.minWidth);
                setBackgroundColor(ContextCompat.getColor(context, com.newrelic.rpm.R.color.muted_white_6));
                return;
            }
        }
        // This is reached only when one of the two lookups returned null.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final MetricChartBinding getBinding() {
        return this.binding;
    }

    public final DisplayMetrics getDisplayMetrics() {
        return this.displayMetrics;
    }

    /**
     * Returns the height fixed at construction; it does not follow later screen changes.
     */
    public final int getMinHeight2() {
        return this.minHeight;
    }


    public final int getMinWidth2() {
        return this.minWidth;
    }
}
