/*
 * Ends a long-press drag when its effect leaves composition. If the press flag is still set, it
 * passes the stored drag start, together with the interaction source and scope, to C_2.l. It then
 * calls the cancel callback and clears the flag.
 */
package com.newrelic.core.ui.reorderable;

import androidx.compose.foundation.interaction.DragInteraction;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import qb.B_2;
import qb.C_2;

public final class ReorderableDisposableEffect implements DisposableEffectResult {
    public final Function0 $onCancelDrag;
    public final MutableState<Boolean> $isPressed;
    public final MutableState<DragInteraction.Start> $resetDrag;
    public final B_2 $scope;
    public final MutableInteractionSource $resetInteraction;

    public ReorderableDisposableEffect(MutableInteractionSource mutableInteractionSource, MutableState<Boolean> mutableState, MutableState<DragInteraction.Start> mutableState2, Function0 function0, B_2 coroutineScope) {
        this.$onCancelDrag = function0;
        this.$isPressed = mutableState;
        this.$resetDrag = mutableState2;
        this.$scope = coroutineScope;
        this.$resetInteraction = mutableInteractionSource;
    }

    // A drag still pressed when the effect leaves composition is cancelled.
    @Override
    public final void dispose() {
        if (this.$isPressed.getValue().booleanValue()) {
            DragInteraction.Start value = this.$resetDrag.getValue();
            // If no Start value is stored, there is nothing to pass on and that step is skipped,
            // but cancelling still goes ahead.
            if (value != null) {
                C_2.l(this.$scope, null, null, new ReorderableListKt$longPressDraggable$3$1$1$1$1(this.$resetInteraction, value, null), 3);
            }
            // The flag is read again here, so onCancelDrag runs only if it is still true after the
            // previous step.
            if (this.$isPressed.getValue().booleanValue()) {
                this.$onCancelDrag.invoke();
            }
            // Clearing the flag turns a second dispose call into a no-op, because the outer check
            // then fails.
            this.$isPressed.setValue(Boolean.valueOf(false));
        }
    }
}
