/*
 * Builds a vertical glance chart card from an inflated layout. The constructor binds a text view
 * and an inner pie, sizes the view from the screen's display metrics and sets its background
 * colour. If either child view is missing, construction stops with an exception that names the
 * absent resource.
 */
package app.glance.chart;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.newrelic.feature.homescreen.ui.visualization.charts.pie.GlanceInnerPie;

import binding.GlanceBinding;

public final class GlanceChartView extends LinearLayout {
    public final GlanceBinding binding;
    public final DisplayMetrics displayMetrics;
    public final int minWidth;
    public final int minHeight;

    public GlanceChartView(Context context) {
        super(context, null, 0);
        // Inflates with this view as the root, so the layout's children are attached here and the
        // lookups below can find them.
        LayoutInflater.from(context).inflate(2131559057, this);
        // i holds the id being checked, so the error at the end names whichever lookup failed
        // first.
        int i = 2131362247;
        TextView textView = (TextView) ViewBindings.findChildViewById(this, 2131362247);
        if (textView != null) {
            i = 2131362336;
            GlanceInnerPie glanceInnerPie = (GlanceInnerPie) ViewBindings.findChildViewById(this, 2131362336);
            if (glanceInnerPie != null) {
                this.binding = new GlanceBinding(this, textView, glanceInnerPie);
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                this.displayMetrics = displayMetrics;
                // Sizes are read once and never refreshed. For example, a 1080 by 2400 pixel
                // screen gives a minimum width of 1080 and a minimum height of 800, and integer
                // division drops any remainder.
                this.minWidth = displayMetrics.widthPixels;
                this.minHeight = displayMetrics.heightPixels / 3;
                // 1 is the vertical orientation, which stacks the children top to bottom.
                setOrientation(1);
                setMinimumHeight(this.minHeight);
                setMinimumWidth(this.minWidth);
                setBackgroundColor(ContextCompat.getColor(context, 2131100653));
                return;
            }
        }
        String resourceName = getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final GlanceBinding getBinding() {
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
