/*
 * Placeholder state carrying only a retry action; toString labels it ErrorWithRetry.
 */
package com.newrelic.widget.ui.view

import androidx.annotation.Keep
import placeholder.PlaceholderState

@Keep
data class PlaceholderViewStateErrorWithRetry(val retry: () -> Unit) : PlaceholderState() {
    override fun toString(): String {
        return "ErrorWithRetry(retry=" + retry + ")"
    }
}
