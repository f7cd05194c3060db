/*
 * A shared callback object that does nothing when it is called.
 */
package com.newrelic.feature.synthetics.ui

private object MonitorLocationItemNoOp : () -> Unit {
    override fun invoke() = Unit
}
