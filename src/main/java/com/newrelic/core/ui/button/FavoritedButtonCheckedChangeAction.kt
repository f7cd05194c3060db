/*
 * Adapts a no-argument action to a checked-change callback, ignoring the new value.
 */
package com.newrelic.core.ui.button

/** Button click action. */
internal class FavoritedButtonCheckedChangeAction(
    private val action: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(newValue: Boolean) {
        action()
    }
}
