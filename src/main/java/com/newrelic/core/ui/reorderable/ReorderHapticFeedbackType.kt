package com.newrelic.core.ui.reorderable

/**
 * The moments of a drag that give haptic feedback. HapticFeedbackPerformer picks the vibration by
 * ordinal (50, 20 and 100 ms), so the order is part of the behaviour.
 */
enum class ReorderHapticFeedbackType {
    START,
    MOVE,
    END,
}
