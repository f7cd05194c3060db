package com.newrelic.feature.homescreen.ui.visualization.charts.status;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpSize;
import androidx.glance.GlanceModifier;
import androidx.glance.layout.ColumnKt;
import androidx.glance.layout.SizeModifiersKt;

import com.newrelic.core.visualization.domain.VisualizationViewData;

import app.widget3.ResponsiveWidget;

public abstract class GlanceStatusViewKt {

    /**
     * Draws a status view filling the widget. It is skipped on recomposition only when statusData
     * and size are both unchanged, using the same per-parameter flag bits as the other chart
     * views.
     */
    public static final void GlanceStatusView(final VisualizationViewData.StatusData statusData, final long size, Composer composer, final int changed) {
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(-95591819);
        if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changed(statusData) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changed(size) ? 32 : 16;
        }
        // 91 masks the force bit and both parameters' change bits. 18 means both are unchanged.
        if ((dirty & 91) != 18 || !startRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-95591819, dirty, -1, "com.newrelic.feature.homescreen.ui.visualization.charts.status.GlanceStatusView (GlanceStatusView.kt:28)");
            }
            ColumnKt.Column_K4GKKTE(SizeModifiersKt.fillMaxSize(GlanceModifier.Companion_2), 0, 0, ComposableLambdaKt.rememberComposableLambda(-1354707605, true, new GlanceStatusViewKt$GlanceStatusView$1(size, statusData), startRestartGroup, 54), startRestartGroup, 3072, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Restarts reuse the caller's original changed flags, so the arguments are compared
            // again.
            endRestartGroup.updateScope(new GlanceStatusViewKt$GlanceStatusView$2(statusData, size, changed));
        }
    }

    // Padding per widget size bucket.
    public static final float getStatusPadding(long size) {
        // Unlike billboard padding, no fixed 4dp is added; the bucket value is returned as is. The
        // first match wins, and unlisted sizes get 16dp.
        float padding;
        // SIZE_40x40 and SIZE_40x120 get 10dp. SIZE_120x40 and SIZE_120x120 share 14dp.
        if (!DpSize.equals_impl0(size, ResponsiveWidget.SIZE_40x40) && !DpSize.equals_impl0(size, ResponsiveWidget.SIZE_40x120)) {
            if (DpSize.equals_impl0(size, ResponsiveWidget.SIZE_40x240)) {
                padding = Dp.constructor_impl(12);
            } else if (DpSize.equals_impl0(size, ResponsiveWidget.SIZE_40x360)) {
                padding = Dp.constructor_impl(16);
            } else if (!DpSize.equals_impl0(size, ResponsiveWidget.SIZE_120x40) && !DpSize.equals_impl0(size, ResponsiveWidget.SIZE_120x120)) {
                if (DpSize.equals_impl0(size, ResponsiveWidget.SIZE_120x240)) {
                    padding = Dp.constructor_impl(16);
                } else if (DpSize.equals_impl0(size, ResponsiveWidget.SIZE_120x360)) {
                    padding = Dp.constructor_impl(16);
                } else if (DpSize.equals_impl0(size, ResponsiveWidget.SIZE_240x40)) {
                    // For the 240 and 360 widths, padding depends only on height: 20, 24, 30 and
                    // 36dp for heights 40, 120, 240 and 360.
                    padding = Dp.constructor_impl(20);
                } else if (DpSize.equals_impl0(size, ResponsiveWidget.SIZE_240x120)) {
                    padding = Dp.constructor_impl(24);
                } else if (DpSize.equals_impl0(size, ResponsiveWidget.SIZE_240x240)) {
                    padding = Dp.constructor_impl(30);
                } else if (DpSize.equals_impl0(size, ResponsiveWidget.SIZE_240x360)) {
                    padding = Dp.constructor_impl(36);
                } else if (DpSize.equals_impl0(size, ResponsiveWidget.SIZE_360x40)) {
                    padding = Dp.constructor_impl(20);
                } else if (DpSize.equals_impl0(size, ResponsiveWidget.SIZE_360x120)) {
                    padding = Dp.constructor_impl(24);
                } else if (DpSize.equals_impl0(size, ResponsiveWidget.SIZE_360x240)) {
                    padding = Dp.constructor_impl(30);
                } else if (DpSize.equals_impl0(size, ResponsiveWidget.SIZE_360x360)) {
                    padding = Dp.constructor_impl(36);
                } else {
                    padding = Dp.constructor_impl(16);
                }
            } else {
                padding = Dp.constructor_impl(14);
            }
        } else {
            padding = Dp.constructor_impl(10);
        }
        return padding;
    }
}
