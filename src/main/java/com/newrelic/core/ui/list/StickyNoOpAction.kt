/*
 * A second do-nothing function object that behaves exactly like NoOpAction.
 */
package com.newrelic.core.ui.list

object StickyNoOpAction : () -> Unit {
    override fun invoke(): Unit {}
}
