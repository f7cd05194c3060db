/*
 * Draws a screen as a Material 3 Surface whose content lambda captures the entity type, state and
 * both callbacks. It opens a restart group, emits the surface and closes the group. It then
 * registers a lambda that re-invokes it with the same arguments.
 */
package com.newrelic.feature.explorer.entitytypes.ui;

import app.state2.EntityGroupByState;

import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class EntityGroupByScreenKt {
    public static final void EntityGroupByScreen(String entityType, EntityGroupByState entityGroupByState, Function1 function1, Function0<Unit> function0, Composer composer, int i) {
        Modifier.Companion companion;
        Composer startRestartGroup = composer.startRestartGroup(1699875843);
        companion = Modifier.Companion;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1699875843, i, -1, "com.newrelic.feature.explorer.entitytypes.ui.EntityGroupByScreen (EntityGroupByScreen.kt:43)");
        }
        // The Surface keeps the default for every slot except content. The content lambda is
        // remembered under its own key, so one instance is kept across recompositions.
        SurfaceKt.Surface_T9BRK9s(null, null, 0L, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(-906052024, true, new EntityGroupByScreenKt$EntityGroupByScreen$1(companion, entityType, function0, entityGroupByState, function1), startRestartGroup, 54), startRestartGroup, 12582912, 127);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        // endRestartGroup returns null when there is no scope to restart. In that case no
        // re-invoke lambda is registered.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new EntityGroupByScreenKt$EntityGroupByScreen$2(companion, entityType, entityGroupByState, function1, function0, i));
        }
    }
}
