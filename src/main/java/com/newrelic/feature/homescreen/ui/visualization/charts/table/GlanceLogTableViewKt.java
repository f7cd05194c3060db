package com.newrelic.feature.homescreen.ui.visualization.charts.table;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.GlanceModifier;
import androidx.glance.layout.ColumnKt;
import androidx.glance.layout.SizeModifiersKt;

import com.newrelic.core.visualization.domain.VisualizationViewData;

public abstract class GlanceLogTableViewKt {
    /**
     * Draws the log table in a full-size Glance column. Data and dimensions are captured by the
     * column's content lambda, so that lambda is recreated when either changes.
     */
    public static final void GlanceLogTableView(final VisualizationViewData.LogTableParentData data, final long dimensions, Composer $composer, final int $changed) {
        int i;
        int compound;
        Composer $composer2 = $composer.startRestartGroup(1887074594);
        // Bits 1-3 of $changed describe data. Zero means the caller gave no hint, so the composer
        // compares it with the stored value: 4 marks it changed, 2 unchanged.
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
        // Dimensions use bits 4-6 in the same way, 32 for changed and 16 for unchanged.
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
                ComposerKt.traceEventStart(1887074594, i, -1, "com.newrelic.feature.homescreen.ui.visualization.charts.table.GlanceLogTableView (GlanceLogTable.kt:36)");
            }
            ColumnKt.Column_K4GKKTE(SizeModifiersKt.fillMaxSize(GlanceModifier.Companion), 0, 0, ComposableLambdaKt.rememberComposableLambda(-484643476, true, new GlanceLogTableKt$GlanceLogTableView$1(data, dimensions), $composer2, 54), $composer2, 3072, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        // A null scope means there is nothing to restart. Otherwise the scope reruns this function
        // with the same arguments and flags.
        ScopeUpdateScope it = $composer2.endRestartGroup();
        if (it != null) {
            it.updateScope(new GlanceLogTableKt$GlanceLogTableView$2(data, dimensions, $changed));
        }
    }
}
