/*
 * Wraps a segmented control in an outlined Material card: 1 dp of padding on the given modifier, a
 * 20 dp corner radius and a 1 dp border in the theme's onSurface color. The content lambda
 * receives verticalSegmentedButtonData and composes the segments. There is no skip check, so the
 * card is rebuilt on every recomposition of this scope.
 */
package com.newrelic.core.ui.button;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.BorderStrokeKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.CardKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import ui.controls.VerticalSegmentedButtonData;

public abstract class VerticalSegmentedButtonKt {
    public static final void VerticalIconSegmentedButton(Modifier modifier, final VerticalSegmentedButtonData verticalSegmentedButtonData, Composer composer, final int changed) {
        Composer startRestartGroup = composer.startRestartGroup(126436655);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(126436655, changed, -1, "com.newrelic.core.ui.button.VerticalIconSegmentedButton (VerticalSegmentedButton.kt:33)");
        }
        // Outlined card with rounded corners holding the segments
        BorderStroke borderStroke = BorderStrokeKt.BorderStroke_cXLIe8U(Dp.constructor_impl(1), MaterialTheme.INSTANCE.getColorScheme(startRestartGroup, MaterialTheme.$stable).getOnSurface_0d7_KjU());
        // These are the same flags as the other card: 1572864 (3 << 19) marks slot 6, the content
        // lambda. Default mask 44 (bits 2, 3 and 5) lets background color, content color and
        // elevation fall back to the Card defaults.
        CardKt.Card_F_jzlyU(PaddingKt.padding_3ABfNKs(modifier, Dp.constructor_impl(1)), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(20)), 0L, 0L, borderStroke, 0.0f, ComposableLambdaKt.rememberComposableLambda(556931730, true, new VerticalSegmentedButtonKt$VerticalIconSegmentedButton$1(verticalSegmentedButtonData), startRestartGroup, 54), startRestartGroup, 1572864, 44);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // When the restart scope is invalidated, this lambda re-runs the function with the
            // same modifier, data and changed flags, so those arguments are held for later
            // recomposition.
            endRestartGroup.updateScope(new VerticalSegmentedButtonKt$VerticalIconSegmentedButton$2(modifier, verticalSegmentedButtonData, changed));
        }
    }
}
