/*
 * A function object that does nothing when invoked and fits any () -> Unit callback slot.
 */
package com.newrelic.core.ui.list

object NoOpAction : () -> Unit {
    override fun invoke(): Unit {}
}
