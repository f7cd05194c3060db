package com.newrelic.core.ui.button;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class FavoritedButtonKt {
    public static final void FavoritedButton(Modifier modifier, final Function0<Unit> onClick, final boolean checked, Composer composer, final int changed) {
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(284505484);
        // Mark each parameter as changed or unchanged unless the caller already knows
        if ((changed & 14) == 0) {
            // Each parameter owns three bits of changed. Modifier uses bits 1-3 (mask 14): 4 means
            // changed, 2 means unchanged. Bits already set by the caller are trusted.
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // OnClick is tracked in the second slot (mask 112, 32 or 16) and checked in the third
        // (mask 896, 256 or 128).
        if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changedInstance(onClick) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= startRestartGroup.changed(checked) ? 256 : 128;
        }
        // Mask 731 covers the three "unchanged" bits plus bit 0. Only 2+16+128=146 with skipping
        // allowed lets the body be skipped.
        if ((dirty & 731) != 146 || !startRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(284505484, dirty, -1, "com.newrelic.core.ui.button.FavoritedButton (FavoritedButton.kt:31)");
            }
            startRestartGroup.startReplaceGroup(1308659332);
            // The click wrapper is rebuilt only when onClick changed (32) or nothing is stored
            // yet. Otherwise the stored one is reused.
            boolean invalid = (dirty & 112) == 32;
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new FavoritedButtonKt$FavoritedButton$1$1(onClick);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            startRestartGroup.endReplaceGroup();
            // (dirty>>6)&14 moves checked into the callee's first slot, and (dirty<<6)&896 moves
            // modifier into its third slot.
            IconButtonKt.IconToggleButton(checked, (Function1) rememberedValue, modifier, false, null, null, ComposableLambdaKt.rememberComposableLambda(-1888514978, true, new FavoritedButtonKt$FavoritedButton$2(checked, onClick), startRestartGroup, 54), startRestartGroup, (dirty >> 6) & 14 | 1572864 | ((dirty << 6) & 896), 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Re-invokes this function with the same arguments when its scope is invalidated.
            endRestartGroup.updateScope(new FavoritedButtonKt$FavoritedButton$3(modifier, onClick, checked, changed));
        }
    }
}
