/*
 * Draws a segmented control as an outlined Material card. The caller's modifier gets 1 dp of
 * padding, and the card has 20 dp rounded corners and a 1 dp border in the theme's onSurface
 * color. The segments are composed by a content lambda that receives segmentedButtonData. No skip
 * check runs, so each recomposition of this scope rebuilds the card.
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

public abstract class SegmentedButtonKt {
    public static final void SegmentedButton(Modifier modifier, final SegmentedButtonData segmentedButtonData, Composer composer, final int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-2031460142);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2031460142, changed, -1, "com.newrelic.core.ui.button.SegmentedButton (SegmentedButton.kt:34)");
        }
        // Outlined card with rounded corners holding the segments
        BorderStroke borderStroke = BorderStrokeKt.BorderStroke_cXLIe8U(Dp.constructor_impl(1), MaterialTheme.INSTANCE.getColorScheme(startRestartGroup, MaterialTheme.$stable).getOnSurface_0d7_KjU());
        // 1572864 is 3 << 19, both bits of slot 6, which is the content lambda. Default mask 44
        // sets bits 2, 3 and 5, so background color, content color and elevation use the Card's
        // own defaults.
        CardKt.Card_F_jzlyU(PaddingKt.padding_3ABfNKs(modifier, Dp.constructor_impl(1)), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(20)), 0L, 0L, borderStroke, 0.0f, ComposableLambdaKt.rememberComposableLambda(-1578886987, true, new SegmentedButtonKt$SegmentedButton$1(segmentedButtonData), startRestartGroup, 54), startRestartGroup, 1572864, 44);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new SegmentedButtonKt$SegmentedButton$2(modifier, segmentedButtonData, changed));
        }
    }
}
