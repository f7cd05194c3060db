/*
 * Wraps a no-argument callback so that invoking the object runs it unchanged.
 */
package com.newrelic.core.ui.list

internal class FavoriteListItemWithSummaryMetricsNoLabelsAction(val action: () -> Unit) : Function0<Unit> {

    @Override
    override fun invoke() = action()
}
