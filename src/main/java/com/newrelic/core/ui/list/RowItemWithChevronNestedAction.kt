/*
 * Wraps a callback, and invoking the object runs it with no other effect.
 */
package com.newrelic.core.ui.list

internal class RowItemWithChevronNestedAction(val action: () -> Unit) : Function0<Unit> {

    @Override
    override fun invoke() = action()
}
