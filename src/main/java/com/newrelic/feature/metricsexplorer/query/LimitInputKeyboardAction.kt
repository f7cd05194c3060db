/*
 * Keyboard action for the limit input that clears focus with force set, so focus is dropped even
 * if the field would keep it.
 */
package com.newrelic.feature.metricsexplorer.query

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class LimitInputKeyboardAction(private val focusManager: FocusManager) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        focusManager.clearFocus(true)
    }
}
