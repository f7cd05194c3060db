/*
 * Plays the START reorder haptic through the given performer when a drag begins, whatever offset
 * is passed in.
 */
package com.newrelic.rpm.compose.ui.leftnav

import androidx.compose.ui.geometry.Offset
import com.newrelic.core.ui.reorderable.ReorderHapticFeedbackType
import app.reorder.HapticFeedbackPerformer

fun dragStartHaptic(hapticFeedback: HapticFeedbackPerformer, offset: Offset) {
    hapticFeedback.performHaptic(ReorderHapticFeedbackType.START)
}
