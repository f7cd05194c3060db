/*
 * Wraps a call to IncidentDetailPayloadRoute as a function of Composer and flags, replaying the
 * stored back callback, view model and change flags.
 */
package com.newrelic.feature.alert.compose.incident.detail.payload

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class IncidentDetailPayloadRouteLambda(
    private val onBack: () -> Unit,
    private val viewModel: IncidentDetailPayloadViewModel,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The stored flags get their lowest bit set before updateChangedFlags; the incoming
        // changed argument is ignored.
        val changedFlags = this.changedFlags or 1
        IncidentDetailPayloadRoute(onBack, viewModel, composer, updateChangedFlags(changedFlags))
    }
}
