package com.newrelic.feature.homescreen.theme;

import android.os.Build;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.unit.Dp;
import androidx.glance.BackgroundKt;
import androidx.glance.CompositionLocalsKt;
import androidx.glance.GlanceModifier;
import androidx.glance.appwidget.AppWidgetBackgroundKt;
import androidx.glance.appwidget.CornerRadiusKt;
import androidx.glance.layout.Alignment;
import androidx.glance.layout.ColumnKt;
import androidx.glance.layout.PaddingKt;
import androidx.glance.layout.SizeModifiersKt;

import palette.HomeScreenColors;

public abstract class HomeScreenWidgetKt {
    public static final void appWidgetColumn(GlanceModifier glanceModifier, int horizontalAlignmentId, int verticalAlignmentId, ComposableLambda content, Composer composer, int changed) {
        int dirty;
        int defaultsDirty;
        Composer startRestartGroup = composer.startRestartGroup(-1710506367);
        // Each parameter owns a three-bit slot in changed, with masks 14, 112, 896 and 7168 for
        // parameters 0 to 3. An empty slot is filled here: 4 or 2 for the modifier, 2048 or 1024
        // for content.
        if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changed(glanceModifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The two alignment slots are marked unchanged without comparing their values.
        if ((changed & 112) == 0) {
            dirty |= 16;
        }
        if ((changed & 896) == 0) {
            dirty |= 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= startRestartGroup.changedInstance(content) ? 2048 : 1024;
        }
        // 1170 is 2 + 16 + 128 + 1024, so drawing is skipped only when all four arguments are
        // unchanged and the composer allows skipping.
        if ((dirty & 5851) == 1170 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            startRestartGroup.startDefaults();
            // When bit 0 is set and defaults are still valid, the given arguments stand. -1009
            // clears the alignment slots (112 + 896) in both branches.
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                defaultsDirty = dirty & -1009;
            } else {
                defaultsDirty = dirty & -1009;
                Alignment.Companion companion = Alignment.Companion;
                horizontalAlignmentId = companion.getTop_mnfRV0w();
                verticalAlignmentId = companion.getStart_PGIyAqw();
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1710506367, defaultsDirty, -1, "com.newrelic.feature.homescreen.theme.AppWidgetColumn (HomeScreenWidgetKtx.kt:48)");
            }
            startRestartGroup.startReplaceGroup(-689100707);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-689100707, 0, -1, "com.newrelic.feature.homescreen.theme.appWidgetBackgroundModifier (HomeScreenWidgetKtx.kt:73)");
            }
            // 8dp serves as the padding and as the inner radius below API 31.
            float baseDp = 8;
            GlanceModifier widgetBackground = AppWidgetBackgroundKt.appWidgetBackground(PaddingKt.padding_3ABfNKs(SizeModifiersKt.fillMaxSize(GlanceModifier.Companion), Dp.constructor_impl(baseDp)));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(99759378, 6, -1, "com.newrelic.feature.homescreen.theme.HomeScreenTheme.<get-colors> (HomeScreenWidgetTheme.kt:34)");
            }
            HomeScreenColors themeColors = (HomeScreenColors) startRestartGroup.consume(HomeScreenWidgetThemeKt.LocalColorProviders);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            GlanceModifier background = BackgroundKt.background(widgetBackground, themeColors.widgetBackground);
            // From API 31 the radius comes from the system widget dimens; earlier releases use
            // fixed 16dp outer and 8dp inner values.
            if (Build.VERSION.SDK_INT >= 31) {
                CornerRadiusKt.cornerRadius(background, android.R.dimen.system_app_widget_background_radius);
            } else {
                CornerRadiusKt.cornerRadius_3ABfNKs(background, Dp.constructor_impl(16));
            }
            if (Build.VERSION.SDK_INT >= 31) {
                CornerRadiusKt.cornerRadius(background, android.R.dimen.system_app_widget_inner_radius);
            } else {
                CornerRadiusKt.cornerRadius_3ABfNKs(background, Dp.constructor_impl(baseDp));
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            startRestartGroup.endReplaceGroup();
            // The background goes first and the caller's modifier is chained after it. Mask 8176
            // passes on only the alignment and content slots, because the column gets a combined
            // modifier.
            ColumnKt.Column_K4GKKTE(background.then(glanceModifier), horizontalAlignmentId, verticalAlignmentId, content, startRestartGroup, defaultsDirty & 8176, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Registers a restart so this column can be recomposed alone with the same arguments.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new HomeScreenWidgetKtxKt$AppWidgetColumn$1(glanceModifier, horizontalAlignmentId, verticalAlignmentId, content, changed));
        }
    }

    /**
     * Resolves a string through the Context from the Glance composition locals, passing formatArgs
     * to getString.
     */
    public static final String stringResource(int id, Object[] formatArgs, Composer composer) {
        composer.startReplaceGroup(-1971656562);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1971656562, 64, -1, "com.newrelic.feature.homescreen.theme.stringResource (HomeScreenWidgetKtx.kt:101)");
        }
        String string = composer.consume(CompositionLocalsKt.getLocalContext()).getString(id, formatArgs);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return string;
    }
}
