/*
 * Adds reorder drag detection for a given state to a modifier chain.
 */
package com.newrelic.core.ui.reorderable;

import L9.p_2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;

public abstract class DetectReorderModifiers {
    public static final Modifier detectReorder(Modifier modifier, ReorderableStateBase state) {
        // The block is appended after the caller's modifiers, and Compose restarts it whenever the
        // key p_2.a changes.
        return modifier.then(SuspendingPointerInputFilterKt.pointerInput(Modifier.Companion, p_2.a, new DetectReorderKt$detectReorder$1(null, state)));
    }
}
