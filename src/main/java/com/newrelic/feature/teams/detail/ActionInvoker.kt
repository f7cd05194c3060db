/*
 * Wraps a lambda in a function object that simply runs it.
 */
package com.newrelic.feature.teams.detail

class ActionInvoker(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
