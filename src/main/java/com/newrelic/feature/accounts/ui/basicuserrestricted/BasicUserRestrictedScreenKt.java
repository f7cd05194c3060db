/*
 * Draws a screen inside NrBackground whose content is built from a Modifier and the callback
 * function0. When Compose reports the callback unchanged and skipping is allowed, the body is not
 * run. The function registers a lambda that restarts it with the same arguments.
 */
package com.newrelic.feature.accounts.ui.basicuserrestricted;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.newrelic.core.ui.BackgroundKt2;

import kotlin.jvm.functions.Function0;

/* compiled from: BasicUserRestrictedScreen.kt */
public abstract class BasicUserRestrictedScreenKt {
    public static final void BasicUserRestrictedScreen(Function0 function0, Modifier.Companion companion, Composer composer, int i) {
        Modifier.Companion companion2;
        Composer startRestartGroup = composer.startRestartGroup(1293707577);
        // the modifier parameter is always marked as defaulted
        int i2 = ((i & 14) == 0 ? (startRestartGroup.changedInstance(function0) ? 4 : 2) | i : i) | 48;
        // Of the 48, only 16 falls under mask 91, so the body is skipped only when function0 reads
        // unchanged (2) and the composer allows skipping.
        if ((i2 & 91) == 18 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
            companion2 = companion;
        } else {
            // When the body runs, the passed modifier is replaced by Modifier.Companion, and that
            // value is also what the restart lambda receives.
            companion2 = Modifier.Companion;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1293707577, i2, -1, "com.newrelic.feature.accounts.ui.basicuserrestricted.BasicUserRestrictedScreen (BasicUserRestrictedScreen.kt:31)");
            }
            BackgroundKt2.NrBackground(null, ComposableLambdaKt.rememberComposableLambda(-1985524775, true, new BasicUserRestrictedScreenKt$BasicUserRestrictedScreen$1(companion2, function0), startRestartGroup, 54), startRestartGroup, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new BasicUserRestrictedScreenKt$BasicUserRestrictedScreen$2(function0, companion2, i));
        }
    }
}
