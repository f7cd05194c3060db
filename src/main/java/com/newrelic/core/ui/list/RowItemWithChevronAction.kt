/*
 * Invoking the object simply runs the wrapped action callback.
 */
package com.newrelic.core.ui.list

internal class RowItemWithChevronAction(val action: () -> Unit) : Function0<Unit> {

    @Override
    override fun invoke() = action()
}
