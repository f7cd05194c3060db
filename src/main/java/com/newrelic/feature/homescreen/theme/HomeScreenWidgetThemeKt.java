package com.newrelic.feature.homescreen.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import palette.HomeScreenColors;

public abstract class HomeScreenWidgetThemeKt {
    /**
     * A static local: a new provided value recomposes everything below it, and the factory gives
     * the value where nothing is provided.
     */
    public static final ProvidableCompositionLocal LocalColorProviders = CompositionLocalKt.staticCompositionLocalOf(HomeScreenWidgetThemeKt$LocalColorProviders$1.INSTANCE);

    public static final void homeScreenWidgetTheme(HomeScreenColors homeScreenColors, ComposableLambda content, Composer composer, int changed) {
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(1653917217);
        // The colors slot is always marked unchanged, so only content is compared.
        dirty = changed | 2;
        if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changedInstance(content) ? 32 : 16;
        }
        // 91 masks the force bit and both slots; 18 (2 + 16) means both are unchanged, and only
        // then is drawing skipped.
        if ((dirty & 91) == 18 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            startRestartGroup.startDefaults();
            ProvidableCompositionLocal providableCompositionLocal = LocalColorProviders;
            // Unless bit 0 keeps the caller's arguments and defaults are valid, the colors
            // argument is replaced by the value currently in LocalColorProviders.
            if ((changed & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(99759378, 6, -1, "com.newrelic.feature.homescreen.theme.HomeScreenTheme.<get-colors> (HomeScreenWidgetTheme.kt:34)");
                }
                homeScreenColors = (HomeScreenColors) startRestartGroup.consume(providableCompositionLocal);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                startRestartGroup.skipToGroupEnd();
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1653917217, dirty & (-15), -1, "com.newrelic.feature.homescreen.theme.HomeScreenWidgetTheme (HomeScreenWidgetTheme.kt:48)");
            }
            // The resolved colors are provided to content, so descendants read them through
            // LocalColorProviders.
            CompositionLocalKt.CompositionLocalProvider(providableCompositionLocal.provides(homeScreenColors), ComposableLambdaKt.rememberComposableLambda(-118805791, true, new HomeScreenWidgetThemeKt$HomeScreenWidgetTheme$1(content), startRestartGroup, 54), startRestartGroup, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new HomeScreenWidgetThemeKt$HomeScreenWidgetTheme$2(homeScreenColors, content, changed));
        }
    }
}
