/*
 * Function object that forwards each invocation to the wrapped click callback.
 */
package com.newrelic.core.ui.button

internal class ShareButtonControlPanelClick(
    private val onClick: () -> kotlin.Unit
) : () -> kotlin.Unit {
    override fun invoke() {
        onClick.invoke()
    }
}
