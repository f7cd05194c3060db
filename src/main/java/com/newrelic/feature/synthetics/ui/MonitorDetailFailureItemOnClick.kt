/*
 * Turns a (SyntheticFailure) -> Unit callback into a no-argument click handler bound to one
 * failure.
 */
package com.newrelic.feature.synthetics.ui

import app.synthetic.SyntheticFailure

internal class MonitorDetailFailureItemOnClick(
    private val onClick: (SyntheticFailure) -> Unit,

    private val failure: SyntheticFailure,
) : () -> Unit {
    override fun invoke() { onClick(failure) }
}
