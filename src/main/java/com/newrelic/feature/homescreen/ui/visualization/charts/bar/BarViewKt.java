/*
 * Renders a bar chart inside a Glance column that fills all available space, as a restartable
 * composable that checks whether its chart data and size differ from the previous call and skips
 * the body when neither does. Whether it runs or skips, it then registers a callback that lets the
 * runtime rerun it later with the same arguments.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.bar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.GlanceModifier;
import androidx.glance.layout.ColumnKt;
import androidx.glance.layout.SizeModifiersKt;

import com.newrelic.core.visualization.domain.VisualizationViewData;

public abstract class BarViewKt {

    public static final void GlanceBarChartView(final VisualizationViewData.BarChartData barChartData, final long size, Composer composer, final int changed) {
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(-1983496975);
        // A zero slot for the first argument means the caller didn't know whether the data
        // changed, so it is compared here: 4 marks changed, 2 unchanged.
        if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changed(barChartData) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Same check for size in the next slot, giving 32 for changed or 16 for unchanged.
        if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changed(size) ? 32 : 16;
        }
        // 18 means both arguments are marked unchanged with no force bit, so only then may the
        // body be skipped.
        if ((dirty & 91) != 18 || !startRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1983496975, dirty, -1, "com.newrelic.feature.homescreen.ui.visualization.charts.bar.GlanceBarChartView (BarView.kt:30)");
            }
            ColumnKt.Column_K4GKKTE(SizeModifiersKt.fillMaxSize(GlanceModifier.Companion), 0, 0, ComposableLambdaKt.rememberComposableLambda(1639382503, true, new BarViewKt$GlanceBarChartView$1(barChartData, size), startRestartGroup, 54), startRestartGroup, 3072, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Passes the original changed flags, not dirty, so a restart redoes the comparisons
            // from scratch.
            endRestartGroup.updateScope(new BarViewKt$GlanceBarChartView$2(changed, size, barChartData));
        }
    }
}
