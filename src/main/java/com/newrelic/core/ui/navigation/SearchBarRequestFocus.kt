/*
 * Click handler that asks the given FocusRequester to move focus to the element it is attached to.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.ui.focus.FocusRequester

private class SearchBarRequestFocus(
     val focusRequester: FocusRequester
) : () -> Unit {
    override fun invoke() {
        focusRequester.requestFocus()
    }
}
