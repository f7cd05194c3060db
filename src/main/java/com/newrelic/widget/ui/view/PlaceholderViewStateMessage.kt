/*
 * Placeholder state carrying a message, which toString prints under the shorter label Message.
 */
package com.newrelic.widget.ui.view

import androidx.annotation.Keep
import placeholder.PlaceholderState

@Keep
data class PlaceholderViewStateMessage(val message: String) : PlaceholderState() {
    override fun toString(): String {
        return "Message(message=" + message + ")"
    }
}
