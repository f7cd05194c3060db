/*
 * Two composable screens, each drawing a Material 3 Scaffold whose top bar lambda captures onBack
 * and whose body is a static lambda from the matching ComposableLambdas class. Both follow the
 * same restart-group steps. They start the group, work out from the changed flags whether onBack
 * differs, and skip the body when nothing changed and skipping is allowed. Then they end the group
 * and register a block that can rerun the screen.
 */
package com.pribeto.feature.dashboard.teams;

import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function0;

public abstract class TeamsScreensKt {
    public static final void EmptyTeamsScreen(Function0 onBack, Composer composer, int changed) {
        Composer $composer;
        Composer $composer2 = composer.startRestartGroup(2093979201);
        int $dirty;
        // When the caller gave no state for onBack (its bits are zero), compare it with the
        // remembered value: 4 means changed, 2 means same.
        if ((changed & 14) == 0) {
            $dirty = ($composer2.changedInstance(onBack) ? 4 : 2) | changed;
        } else {
            $dirty = changed;
        }
        // Mask 11 keeps onBack's same-bit and the force bit. For example, changed 0 with the same
        // onBack gives 2 and may skip, while a new onBack gives 4 and a set force bit (changed 1)
        // gives 3 or 5, so both recompose.
        if (($dirty & 11) == 2 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
            $composer = $composer2;
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2093979201, $dirty, -1, "com.pribeto.feature.dashboard.teams.EmptyTeamsScreen (EmptyTeamsScreen.kt:33)");
            }
            // The default mask 509 sets bits 0 and 2 through 8, so only the top bar and the
            // content slot take the values passed here.
            ScaffoldKt.Scaffold_TvnljyQ(null, ComposableLambdaKt.rememberComposableLambda(306153725, true, new EmptyTeamsScreenKt$EmptyTeamsScreen$1(onBack), $composer2, 54), null, null, null, 0, 0L, 0L, null, EmptyTeamsComposableLambdas.emptyTeamsScreenLambda, $composer2, 805306416, 509);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            $composer = $composer2;
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Without this block the screen could not restart on its own when its scope is
            // invalidated.
            endRestartGroup.updateScope(new EmptyTeamsScreenKt$EmptyTeamsScreen$2(onBack, changed));
        }
    }

    public static final void ErrorTeamsScreen(Function0 onBack, Composer composer, int changed) {
        Composer $composer;
        Composer $composer2 = composer.startRestartGroup(691366049);
        int $dirty;
        if ((changed & 14) == 0) {
            $dirty = ($composer2.changedInstance(onBack) ? 4 : 2) | changed;
        } else {
            $dirty = changed;
        }
        if (($dirty & 11) == 2 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
            $composer = $composer2;
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(691366049, $dirty, -1, "com.pribeto.feature.dashboard.teams.ErrorTeamsScreen (ErrorTeamsScreen.kt:33)");
            }
            ScaffoldKt.Scaffold_TvnljyQ(null, ComposableLambdaKt.rememberComposableLambda(-1096459427, true, new ErrorTeamsScreenKt$ErrorTeamsScreen$1(onBack), $composer2, 54), null, null, null, 0, 0L, 0L, null, ErrorTeamsComposableLambdas.errorTeamsScreenLambda, $composer2, 805306416, 509);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            $composer = $composer2;
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ErrorTeamsScreenKt$ErrorTeamsScreen$2(onBack, changed));
        }
    }
}
