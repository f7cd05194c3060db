/*
 * Wraps a no-argument callback so that invoking this object runs it once.
 */
package com.newrelic.core.ui.filter

@Suppress("detekt:all")
private class FilterBuilderActionWrapper1(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
