package com.pribeto.baseui.theme;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import theme.NrpColorSchemes;
import theme.NrpTypography;

public abstract class NrpThemeKt {
    /**
     * Wraps content in MaterialTheme with the app typography; only darkTheme decides between the
     * light and dark color schemes.
     */
    public static final void NrpTheme(boolean darkTheme, boolean dynamicColor, ComposableLambda content, Composer composer, int changed) {
        Composer $composer = composer.startRestartGroup(-1662449001);
        // When the caller sends no bits for darkTheme, they default to 2. dynamicColor's bits are
        // always set to 48, so that argument never stops skipping.
        int $dirty = ((changed & 14) == 0 ? changed | 2 : changed) | 48;
        if ((changed & 7168) == 0) {
            $dirty |= $composer.changedInstance(content) ? 2048 : 1024;
        }
        // Skips only when masking with 5211 leaves exactly 1042, meaning content was reported
        // unchanged (1024) and no recomposition was forced.
        if ((5211 & $dirty) == 1042 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            $composer.startDefaults();
            int $changed;
            // Passed values are kept only on a restart with bit 0 set. Otherwise darkTheme follows
            // the system setting and dynamicColor becomes true.
            if ((changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
                $changed = $dirty & -15;
            } else {
                // Default parameter values
                darkTheme = DarkThemeKt.isSystemInDarkTheme($composer, 0);
                // -15 clears darkTheme's bits 1 to 3 (mask 14).
                $changed = $dirty & -15;
                dynamicColor = true;
            }
            $composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1662449001, $changed, -1, "com.pribeto.baseui.theme.NrpTheme (NrpTheme.kt:19)");
            }
            ColorScheme it;
            if (darkTheme) {
                // Each branch has its own group key, so flipping darkTheme swaps groups rather
                // than reusing one.
                $composer.startReplaceGroup(2093466478);
                $composer.endReplaceGroup();
                it = NrpColorSchemes.darkColorScheme;
            } else {
                $composer.startReplaceGroup(2093467471);
                $composer.endReplaceGroup();
                it = NrpColorSchemes.lightColorScheme;
            }
            MaterialThemeKt.MaterialTheme(it, null, NrpTypography.typography, ComposableLambdaKt.rememberComposableLambda(24503659, true, new NrpThemeKt$NrpTheme$1(it, content), $composer, 54), $composer, 3456, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart gets the resolved darkTheme, which may differ from the argument first
            // passed.
            endRestartGroup.updateScope(new NrpThemeKt$NrpTheme$2(darkTheme, dynamicColor, content, changed));
        }
    }
}
