/*
 * Wraps content in a Material 3 theme that uses the dark or light scheme from ColorSchemeHolder
 * and shapes from ThemeShapes. When defaults apply, darkTheme follows the system setting.
 * Afterward it registers a restart lambda with the same arguments, so the runtime can recompose
 * this call on its own.
 */
package com.newrelic.theme;

import theme2.ColorSchemeHolder;
import theme2.ThemeShapes;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public abstract class Mat3ThemeKt {
   public static final void NrTheme(boolean darkTheme, boolean dynamicColor, Function2 content, Composer $composer, int $changed) {
      Composer composer = $composer.startRestartGroup(494782556);
      // $dirty merges the caller's change bits with a check of whether content is a different
      // instance than last time.
      int $dirty = (($changed & 0xe) == 0 ? $changed | 2 : $changed) | 0x30;
      if (($changed & 0x1c00) == 0) {
         $dirty |= composer.changedInstance(content) ? 2048 : 1024;
      }

      // When no tracked parameter has changed and the composer allows skipping, the whole body is
      // skipped.
      if (($dirty & 0x145b) == 1042 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         composer.startDefaults();
         int $dirty1;
         // If the low bit of $changed is set and the defaults are still valid, the earlier
         // defaults are kept. Otherwise darkTheme is read from the system setting and dynamicColor
         // is set to true.
         if (($changed & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
            $dirty1 = $dirty & ~0xe;
         } else {
            darkTheme = DarkThemeKt.isSystemInDarkTheme(composer, 0);
            $dirty1 = $dirty & ~0xe;
            dynamicColor = true;
         }

         composer.endDefaults();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(494782556, $dirty1, -1, "com.newrelic.theme.NrTheme (Mat3Theme.kt:19)");
         }

         ColorScheme colorScheme;
         // Each branch opens and closes its own replaceable group, so switching between themes
         // keeps distinct group keys.
         if (darkTheme) {
            composer.startReplaceableGroup(-1218740797);
            composer.endReplaceableGroup();
            colorScheme = ColorSchemeHolder.darkColorScheme;
         } else {
            composer.startReplaceableGroup(-1218739836);
            composer.endReplaceableGroup();
            colorScheme = ColorSchemeHolder.lightColorScheme;
         }

         MaterialThemeKt.MaterialTheme(
            colorScheme, null, ThemeShapes.shapes, ComposableLambdaKt.composableLambda(composer, 1198213168, true, new Mat3ThemeKt$NrTheme$1(colorScheme, content)), composer, 3456, 2
         );
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // A non-null scope receives a lambda that replays this call with the current darkTheme,
      // dynamicColor and content.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new Mat3ThemeKt$NrTheme$2(darkTheme, dynamicColor, content, $changed));
      }

   }
}
