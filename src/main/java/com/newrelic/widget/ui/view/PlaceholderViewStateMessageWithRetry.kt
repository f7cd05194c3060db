/*
 * Placeholder state carrying a message and a retry action; toString prints both under the label
 * MessageWithRetry.
 */
package com.newrelic.widget.ui.view

import androidx.annotation.Keep
import placeholder.PlaceholderState

@Keep
data class PlaceholderViewStateMessageWithRetry(val message: String, val retry: () -> Unit) : PlaceholderState() {
    override fun toString(): String {
        return "MessageWithRetry(message=" + message + ", retry=" + retry + ")"
    }
}
