/*
 * Wraps a click callback in a no-argument function object that forwards each call to it.
 */
package com.pribeto.feature.dashboard.search.ui

class OnClickAction(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() { onClick.invoke() }
}
