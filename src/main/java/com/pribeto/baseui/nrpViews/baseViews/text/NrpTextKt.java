/*
 * Draws a string with Material 3 Text after folding a TextConfig into a TextStyle. NrpText records
 * per-argument change flags and skips when none changed. Otherwise it fills the omitted modifier,
 * textConfig and style and resolves the text color. It then merges the config's typography onto
 * the style and passes layout options such as overflow and maxLines straight to Text.
 */
package com.pribeto.baseui.nrpViews.baseViews.text;

import androidx.compose.material3.ContentColorKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

import text.TextConfig;

public abstract class NrpTextKt {
    public static final void NrpText(String text, Modifier modifier, TextConfig textConfig, TextStyle style, Composer $composer, int changed, int defaultsValue) {
        Composer composer = $composer.startRestartGroup(1213274449);
        int $dirty = changed;
        // Each slot gets the higher value (4, 32, 256 or 2048) when the composer reports a change
        // and the lower one when it does not. Omitted textConfig and style are marked unchanged
        // without asking the composer.
        if ((changed & 14) == 0) {
            $dirty |= composer.changed(text) ? 4 : 2;
        }
        if ((defaultsValue & 2) != 0) {
            $dirty |= 48;
        } else if ((changed & 112) == 0) {
            $dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            if ((defaultsValue & 4) == 0 && composer.changed(textConfig)) {
                $dirty |= 256;
            } else {
                $dirty |= 128;
            }
        }
        if ((changed & 7168) == 0) {
            if ((defaultsValue & 8) == 0 && composer.changed(style)) {
                $dirty |= 2048;
            } else {
                $dirty |= 1024;
            }
        }
        // Composes unless the masked flags show all four arguments unchanged and the composer
        // allows skipping.
        if ((5851 & $dirty) != 1170 || !composer.getSkipping()) {
            Modifier modifier2 = modifier;
            TextConfig textConfig2 = textConfig;
            TextStyle style2 = style;
            composer.startDefaults();
            // With the lowest bit of changed set and defaults still valid, the passed values are
            // reused, and only the flag slots of an omitted textConfig or style are cleared.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaultsValue & 4) != 0) {
                    $dirty &= -897;
                }
                if ((defaultsValue & 8) != 0) {
                    $dirty &= -7169;
                }
            } else {
                if ((defaultsValue & 2) != 0) {
                    modifier2 = Modifier.Companion;
                }
                // An omitted textConfig becomes a new TextConfig with 32767 as its last argument.
                // An omitted style is read from LocalTextStyle.
                if ((defaultsValue & 4) != 0) {
                    textConfig2 = new TextConfig(0L, 0L, null, null, null, 0L, null, 0L, 0, null, 32767);
                    $dirty &= -897;
                }
                if ((defaultsValue & 8) != 0) {
                    style2 = (TextStyle) composer.consume(TextKt.getLocalTextStyle());
                    $dirty &= -7169;
                }
            }
            composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1213274449, $dirty, -1, "com.pribeto.baseui.nrpViews.baseViews.text.NrpText (NrpText.kt:68)");
            }
            composer.startReplaceGroup(848950958);
            // An unspecified color (16) falls back to the style's color, then to the local content color.
            long color = textConfig2.color;
            if (color == 16L) {
                composer.startReplaceGroup(848951853);
                color = style2.getColor_0d7_KjU();
                if (color == 16L) {
                    color = composer.consume(ContentColorKt.getLocalContentColor()).unbox_impl();
                }
                composer.endReplaceGroup();
            }
            composer.endReplaceGroup();
            TextAlign textAlign = textConfig2.textAlign;
            // A null textAlign becomes TextAlign's unspecified value, so the style's own alignment
            // can survive the merge.
            int textAlignValue = textAlign != null ? textAlign.unbox_impl() : TextAlign.Companion.getUnspecified_e0LSkKk();
            // merge keeps style2's values wherever this new TextStyle leaves them unspecified. For
            // example, a config with only fontSize set keeps the style's weight and family. The
            // resolved color is placed here, so when specified it wins over style2's color.
            TextStyle mergedStyle = style2.merge(new TextStyle(color, textConfig2.fontSize, textConfig2.fontWeight,
                    textConfig2.fontStyle, null, textConfig2.fontFamily, null, textConfig2.letterSpacing, null, null,
                    null, 0L, null, null, null, textAlignValue, 0, textConfig2.lineHeight, null,
                    textConfig2.platformStyle, null, 0, 0, null, 16084816, null));
            // Only the text and modifier flag slots are forwarded. Color and typography reach Text
            // through mergedStyle, while overflow, softWrap, maxLines, minLines and onTextLayout
            // come directly from textConfig2.
            TextKt.Text__4IGK_g(text, modifier2, 0L, 0L, null, null, null, 0L, null, null, 0L, textConfig2.overflow,
                    textConfig2.softWrap, textConfig2.maxLines, textConfig2.minLines, textConfig2.onTextLayout,
                    mergedStyle, composer, $dirty & 0x7e, 0, 2044);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Writing back the resolved values makes the restart lambda below rerun with them
            // rather than the omitted arguments. changed and defaultsValue are passed on as
            // received.
            textConfig = textConfig2;
            modifier = modifier2;
            style = style2;
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new NrpTextKt$NrpText$1(text, modifier, textConfig, style, changed, defaultsValue));
        }
    }
}
