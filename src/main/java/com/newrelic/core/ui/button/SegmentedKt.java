/*
 * Lays out a single-choice row of Material 3 segmented buttons. The row's content lambda receives
 * the list and the onItemSelected callback, so segment building and selection handling happen
 * inside that lambda rather than here.
 */
package com.newrelic.core.ui.button;

import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function1;

public abstract class SegmentedKt {
    public static final void SegmentedFilterItemButton(Modifier modifier, final List list, final Function1 onItemSelected, Composer composer, final int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-244093386);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-244093386, changed, -1, "com.newrelic.core.ui.button.SegmentedFilterItemButton (Segmented.kt:22)");
        }
        // (changed & 14) forwards the modifier's change bits into the row's first slot, and 384
        // sets both bits of slot 2 for the content lambda. Default mask 2 makes the spacing take
        // the row's default instead of 0.0f.
        SegmentedButtonKt.SingleChoiceSegmentedButtonRow_uFdPcIQ(modifier, 0.0f, ComposableLambdaKt.rememberComposableLambda(1684399297, true, new SegmentedKt$SegmentedFilterItemButton$1(list, onItemSelected), startRestartGroup, 54), startRestartGroup, (changed & 14) | 384, 2);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new SegmentedKt$SegmentedFilterItemButton$2(modifier, list, onItemSelected, changed));
        }
    }
}
