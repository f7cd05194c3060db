/*
 * Lists the states an error group can be in, each with a display label.
 */
package com.newrelic.domain.entity.ui.model.zennono

import androidx.annotation.Keep

@Keep
enum class ErrorState {
    UNRESOLVED,
    RESOLVED,
    IGNORED,
    ACKNOWLEDGED,
    CLOSED,
    UNKNOWN;

    /**
     * This when has no else branch, so a new constant fails to compile until it gets a label here.
     */
    fun label(): String = when (this) {
        UNRESOLVED -> "Unresolved"
        RESOLVED -> "Resolved"
        IGNORED -> "Ignored"
        ACKNOWLEDGED -> "Acknowledged"
        CLOSED -> "Closed"
        UNKNOWN -> "Unknown"
    }

    companion object
}
