package com.newrelic.feature.explorer.entitytypeinstances.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.newrelic.theme.Mat3ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class UnsupportedEntityScreenKt {
    public static final void UnsupportedEntityRoute(Function0<Unit> function0, Composer composer, int i) {
        int i2;
        Composer startRestartGroup = composer.startRestartGroup(-857318191);
        // Bits 1-3 (mask 14) hold function0's flags. If the caller left them at 0, compare by
        // identity: 4 means changed, 2 means unchanged.
        if ((i & 14) == 0) {
            i2 = (startRestartGroup.changedInstance(function0) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // Skip only when i2 & 11 equals 2 and the composer allows skipping. For example, i2 = 2
        // passes, while i2 = 4 gives 0 and runs the body. A set bit 0 also forces a run.
        if ((i2 & 11) != 2 || !startRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-857318191, i2, -1, "com.newrelic.feature.explorer.entitytypeinstances.ui.UnsupportedEntityRoute (UnsupportedEntityScreen.kt:15)");
            }
            // Only function0's three flag bits are forwarded, since it is the callee's first
            // parameter too.
            UnsupportedEntityScreen(function0, startRestartGroup, i2 & 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // A non-null scope re-invokes this function with the same function0 and the original
            // i.
            endRestartGroup.updateScope(new UnsupportedEntityScreenKt$UnsupportedEntityRoute$1(function0, i));
        }
    }

    public static final void UnsupportedEntityScreen(Function0<Unit> function0, Composer composer, int i) {
        int i2;
        Composer startRestartGroup = composer.startRestartGroup(-1948739192);
        if ((i & 14) == 0) {
            i2 = (startRestartGroup.changedInstance(function0) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i2 & 11) != 2 || !startRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1948739192, i2, -1, "com.newrelic.feature.explorer.entitytypeinstances.ui.UnsupportedEntityScreen (UnsupportedEntityScreen.kt:20)");
            }
            Mat3ThemeKt.AppTheme(false, false, ComposableLambdaKt.rememberComposableLambda(-1903726049, true, new UnsupportedEntityScreenKt$UnsupportedEntityScreen$1(function0), startRestartGroup, 54), startRestartGroup, 3072);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // A non-null scope re-invokes this function with the same function0 and the original
            // i.
            endRestartGroup.updateScope(new UnsupportedEntityScreenKt$UnsupportedEntityScreen$2(function0, i));
        }
    }
}
