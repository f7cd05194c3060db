package com.newrelic.feature.homescreen.ui.visualization.charts.table;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.GlanceModifier;
import androidx.glance.layout.ColumnKt;
import androidx.glance.layout.SizeModifiersKt;

import com.newrelic.core.visualization.domain.VisualizationViewData;

public abstract class GlanceTableViewKt {
    /**
     * Draws the table in a full-size Glance column, passing data and dimensions into the column's
     * content lambda.
     */
    public static final void GlanceTableView(final VisualizationViewData.TableParentData data, final long dimensions, Composer $composer, final int $changed) {
        int i;
        int compound;
        Composer $composer2 = $composer.startRestartGroup(-74966678);
        // Bits 1-3 of $changed hold the state of data. When they are zero, compare data with the
        // stored value: 4 means changed, 2 means unchanged.
        if (($changed & 14) == 0) {
            if ($composer2.changed(data)) {
                i = 4;
            } else {
                i = 2;
            }
            i |= $changed;
        } else {
            i = $changed;
        }
        // Dimensions occupy bits 4-6: 32 means changed, 16 means unchanged.
        if (($changed & 112) == 0) {
            if ($composer2.changed(dimensions)) {
                compound = 32;
            } else {
                compound = 16;
            }
            i |= compound;
        }
        // Skip when neither argument changed and the composer allows skipping
        if ((i & 91) != 18 || !$composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-74966678, i, -1, "com.newrelic.feature.homescreen.ui.visualization.charts.table.GlanceTableView (GlanceTable.kt:25)");
            }
            ColumnKt.Column_K4GKKTE(SizeModifiersKt.fillMaxSize(GlanceModifier.Companion), 0, 0, ComposableLambdaKt.rememberComposableLambda(-1591359008, true, new GlanceTableKt$GlanceTableView$1(data, dimensions), $composer2, 54), $composer2, 3072, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        // A null scope means nothing here can restart. Otherwise the scope reruns this function
        // with the same arguments.
        ScopeUpdateScope it = $composer2.endRestartGroup();
        if (it != null) {
            it.updateScope(new GlanceTableKt$GlanceTableView$2(data, dimensions, $changed));
        }
    }
}
