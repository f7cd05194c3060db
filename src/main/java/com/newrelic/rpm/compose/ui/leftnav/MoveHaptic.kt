/*
 * Fires the MOVE reorder haptic on the given performer; the call takes no position or value.
 */
package com.newrelic.rpm.compose.ui.leftnav

import com.newrelic.core.ui.reorderable.ReorderHapticFeedbackType
import app.reorder.HapticFeedbackPerformer

fun performMoveHaptic(hapticFeedback: HapticFeedbackPerformer) {
    hapticFeedback.performHaptic(ReorderHapticFeedbackType.MOVE)
}
