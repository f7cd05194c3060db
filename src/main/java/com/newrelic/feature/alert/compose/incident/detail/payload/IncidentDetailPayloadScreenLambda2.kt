/*
 * Wraps a call to IncidentDetailPayloadScreen as a function of Composer and flags, replaying the
 * stored close callback, payload and change flags.
 */
package com.newrelic.feature.alert.compose.incident.detail.payload

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class IncidentDetailPayloadScreenLambda2(
    private val onBack: () -> Unit,
    private val payloadData: IncidentDetailPayloadViewModel.PayloadData?,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The stored flags get their lowest bit set before updateChangedFlags; the changed
        // argument passed in is not used.
        val changedFlags = this.changedFlags or 1
        IncidentDetailPayloadScreen(onBack, payloadData, composer, updateChangedFlags(changedFlags))
    }
}
