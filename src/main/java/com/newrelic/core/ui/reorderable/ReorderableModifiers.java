/*
 * Installs reorder gesture handling for a ReorderableGridState as a fresh modifier.
 */
package com.newrelic.core.ui.reorderable;

import L9.p_2;

import app.reorder.ReorderableGridState;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;

public abstract class ReorderableModifiers {
    public static final Modifier reorderable(Modifier.Companion companion, ReorderableGridState state) {
        // Starts from Modifier.Companion, so it begins a new chain rather than extending an
        // existing one. The block restarts whenever key p_2.a changes.
        return companion.then(SuspendingPointerInputFilterKt.pointerInput(Modifier.Companion, p_2.a, new ReorderableKt$reorderable$1(state, null)));
    }
}
