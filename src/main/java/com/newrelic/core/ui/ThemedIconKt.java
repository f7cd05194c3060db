/*
 * Draws a Material3 icon tinted from ColorTokens according to the system dark theme. The modifier
 * is optional and defaults to Modifier.Companion. It follows the restart pattern: it records
 * parameter changes, skips the body when all read "same", and otherwise renders and registers a
 * restart lambda.
 */
package com.newrelic.core.ui;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import theme2.ColorSchemeHolder;
import theme2.ColorTokens;

public abstract class ThemedIconKt {
    /**
     * In i, slots start at bit 1 in parameter order. In i2, bit 4 marks the modifier as omitted.
     */
    public static final void icon(final ImageVector imageVector, final String str, Modifier modifier, Composer composer, final int i, final int i2) {
        int i3;
        Modifier modifier2;
        Composer startRestartGroup = composer.startRestartGroup(1374726209);
        if ((i & 14) == 0) {
            i3 = (startRestartGroup.changed(imageVector) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 112) == 0) {
            i3 |= startRestartGroup.changed(str) ? 32 : 16;
        }
        // An omitted modifier's slot is set to 384, the static value, so it is never treated as
        // changed.
        if ((i2 & 4) != 0) {
            i3 |= 384;
        } else if ((i & 896) == 0) {
            i3 |= startRestartGroup.changed(modifier) ? 256 : 128;
        }
        // The body is skipped only when 731 masks i3 to 146, meaning all three slots read "same"
        // and force is clear, and the composer is skipping.
        if ((i3 & 731) != 146 || !startRestartGroup.getSkipping()) {
            modifier2 = (i2 & 4) != 0 ? Modifier.Companion : modifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1374726209, i3, -1, "com.newrelic.core.ui.Icon (Icon.kt:13)");
            }
            // Icon tint follows the system theme
            long tint;
            // Each theme branch opens a replace group with its own key, so a theme switch replaces
            // the group instead of matching it to the other branch. endReplaceGroup closes
            // whichever group was opened.
            if (DarkThemeKt.isSystemInDarkTheme(startRestartGroup, 0)) {
                startRestartGroup.startReplaceGroup(1011368603);
                MaterialTheme.INSTANCE.getColorScheme(startRestartGroup, MaterialTheme.$stable);
                ColorScheme colorScheme = ColorSchemeHolder.lightColorScheme;
                tint = ColorTokens.darkThemeIconColor;
            } else {
                startRestartGroup.startReplaceGroup(1011370266);
                MaterialTheme.INSTANCE.getColorScheme(startRestartGroup, MaterialTheme.$stable);
                ColorScheme colorScheme = ColorSchemeHolder.lightColorScheme;
                tint = ColorTokens.lightThemeIconColor;
            }
            startRestartGroup.endReplaceGroup();
            // The three slots pass through in the same positions. The tint slot is left at 0, so
            // Icon checks the tint itself.
            IconKt.Icon_ww6aTOc(imageVector, str, modifier2, tint, startRestartGroup, (i3 & 14) | (i3 & 112) | (i3 & 896), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping, the passed modifier is kept. The restart lambda gets the original i2,
            // so an omitted modifier is defaulted again on the next run.
            startRestartGroup.skipToGroupEnd();
            modifier2 = modifier;
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new IconKt$Icon$1(imageVector, str, modifier2, i, i2));
        }
    }
}
