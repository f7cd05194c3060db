package com.newrelic.feature.homescreen.ui.visualization.charts.billboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpSize;
import androidx.glance.GlanceModifier;
import androidx.glance.layout.ColumnKt;
import androidx.glance.layout.SizeModifiersKt;
import androidx.glance.unit.ColorProvider;

import com.newrelic.core.visualization.domain.VisualizationViewData;
import com.newrelic.feature.homescreen.theme.HomeScreenWidgetThemeKt;

import themecolors.HomeScreenColors;
import app.widget3.ResponsiveWidget;

public abstract class BillboardKt {

    /**
     * Draws the billboard filling the widget. It uses the same skip rule as the other chart views:
     * the body is skipped only when billboardData and size are both unchanged and the composer
     * allows skipping.
     */
    public static final void GlanceBillboardView(final VisualizationViewData.BillboardData billboardData, final long size, Composer composer, final int changed) {
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(-481135474);
        if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changed(billboardData) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changed(size) ? 32 : 16;
        }
        // Skipping needs both parameters marked unchanged (pattern 18 under mask 91) and no forced
        // recomposition.
        if ((dirty & 91) != 18 || !startRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-481135474, dirty, -1, "com.newrelic.feature.homescreen.ui.visualization.charts.billboard.GlanceBillboardView (Billboard.kt:40)");
            }
            ColumnKt.Column_K4GKKTE(SizeModifiersKt.fillMaxSize(GlanceModifier.Companion_2), 0, 0, ComposableLambdaKt.rememberComposableLambda(689371652, true, new BillboardKt$GlanceBillboardView$1(billboardData, size), startRestartGroup, 54), startRestartGroup, 3072, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The lambda gets the original changed flags, not dirty, so a restart re-checks both
            // arguments.
            endRestartGroup.updateScope(new BillboardKt$GlanceBillboardView$2(billboardData, size, changed));
        }
    }

    // Padding per widget size bucket, plus a fixed 4dp.
    public static final float getBillboardPadding(long size) {
        // The first matching bucket wins. Any size not listed falls back to 16dp, giving 20dp
        // after the fixed 4dp. Example: SIZE_360x360 gives 18 + 4 = 22dp.
        float padding;
        // SIZE_40x40 and SIZE_40x120 share 10dp. SIZE_120x40 and SIZE_120x120 share 12dp further
        // down.
        if (!DpSize.equals_impl0(size, ResponsiveWidget.SIZE_40x40) && !DpSize.equals_impl0(size, ResponsiveWidget.SIZE_40x120)) {
            if (DpSize.equals_impl0(size, ResponsiveWidget.SIZE_40x240)) {
                padding = Dp.constructor_impl(10);
            } else if (DpSize.equals_impl0(size, ResponsiveWidget.SIZE_40x360)) {
                padding = Dp.constructor_impl(16);
            } else {
                if (!DpSize.equals_impl0(size, ResponsiveWidget.SIZE_120x40) && !DpSize.equals_impl0(size, ResponsiveWidget.SIZE_120x120)) {
                    if (DpSize.equals_impl0(size, ResponsiveWidget.SIZE_120x240)) {
                        padding = Dp.constructor_impl(14);
                    } else if (DpSize.equals_impl0(size, ResponsiveWidget.SIZE_120x360)) {
                        padding = Dp.constructor_impl(14);
                    } else if (DpSize.equals_impl0(size, ResponsiveWidget.SIZE_240x40)) {
                        padding = Dp.constructor_impl(14);
                    } else if (DpSize.equals_impl0(size, ResponsiveWidget.SIZE_240x120)) {
                        padding = Dp.constructor_impl(14);
                    } else if (DpSize.equals_impl0(size, ResponsiveWidget.SIZE_240x240)) {
                        padding = Dp.constructor_impl(14);
                    } else if (DpSize.equals_impl0(size, ResponsiveWidget.SIZE_240x360)) {
                        padding = Dp.constructor_impl(16);
                    } else if (DpSize.equals_impl0(size, ResponsiveWidget.SIZE_360x40)) {
                        padding = Dp.constructor_impl(14);
                    } else if (DpSize.equals_impl0(size, ResponsiveWidget.SIZE_360x120)) {
                        padding = Dp.constructor_impl(14);
                    } else if (DpSize.equals_impl0(size, ResponsiveWidget.SIZE_360x240)) {
                        padding = Dp.constructor_impl(16);
                    } else if (DpSize.equals_impl0(size, ResponsiveWidget.SIZE_360x360)) {
                        padding = Dp.constructor_impl(18);
                    } else {
                        padding = Dp.constructor_impl(16);
                    }
                } else {
                    padding = Dp.constructor_impl(12);
                }
            }
        } else {
            padding = Dp.constructor_impl(10);
        }
        // Dp wraps a plain float in dp units, so this adds the raw values and wraps the sum.
        // Example: 14 + 4 = 18dp.
        return Dp.constructor_impl(Dp.constructor_impl(4) + padding);
    }

    /**
     * Warning always takes precedence and gives warningText, whatever useDarkText says. Other
     * thresholds give darkText when useDarkText is true, otherwise text.
     */
    public static final ColorProvider getBillboardTextColor(final VisualizationViewData.BillboardData.Threshold threshold, final boolean useDarkText, Composer composer) {
        ColorProvider colorProvider;
        // Every startReplaceGroup on a path is closed by a matching endReplaceGroup before
        // returning. Each branch uses its own key, so a change of threshold or useDarkText
        // replaces the group instead of reusing another branch's slots.
        composer.startReplaceGroup(156818048);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(156818048, 0, -1, "com.newrelic.feature.homescreen.ui.visualization.charts.billboard.getBillboardTextColor (Billboard.kt:268)");
        }
        if (threshold == VisualizationViewData.BillboardData.Threshold.Warning) {
            composer.startReplaceGroup(1145118052);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(99759378, 6, -1, "com.newrelic.feature.homescreen.theme.HomeScreenTheme.<get-colors> (HomeScreenWidgetTheme.kt:34)");
            }
            // Reads the current LocalHomeScreenColors value at this point in composition, so the
            // color follows whatever theme colors are provided above.
            HomeScreenColors colors = (HomeScreenColors) composer.consume(HomeScreenWidgetThemeKt.LocalHomeScreenColors);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            colorProvider = colors.warningText;
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(1145176487);
            if (useDarkText) {
                composer.startReplaceGroup(1145202434);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(99759378, 6, -1, "com.newrelic.feature.homescreen.theme.HomeScreenTheme.<get-colors> (HomeScreenWidgetTheme.kt:34)");
                }
                HomeScreenColors colors = (HomeScreenColors) composer.consume(HomeScreenWidgetThemeKt.LocalHomeScreenColors);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                colorProvider = colors.darkText;
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1145259970);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(99759378, 6, -1, "com.newrelic.feature.homescreen.theme.HomeScreenTheme.<get-colors> (HomeScreenWidgetTheme.kt:34)");
                }
                HomeScreenColors colors = (HomeScreenColors) composer.consume(HomeScreenWidgetThemeKt.LocalHomeScreenColors);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                colorProvider = colors.text;
                composer.endReplaceGroup();
            }
            composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return colorProvider;
    }
}
