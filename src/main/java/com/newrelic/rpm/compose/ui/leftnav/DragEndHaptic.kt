/*
 * Plays the END reorder haptic through the given performer when a drag ends, whatever value is
 * passed.
 */
package com.newrelic.rpm.compose.ui.leftnav

import com.newrelic.core.ui.reorderable.ReorderHapticFeedbackType
import app.reorder.HapticFeedbackPerformer

fun dragEndHaptic(hapticFeedback: HapticFeedbackPerformer, value: Float) {
    hapticFeedback.performHaptic(ReorderHapticFeedbackType.END)
}
