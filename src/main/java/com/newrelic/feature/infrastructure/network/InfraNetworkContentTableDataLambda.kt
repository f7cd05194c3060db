/*
 * Hands each InfraTableData it is given to the captured view model's updateTableData, as a
 * one-argument function that returns nothing.
 */
package com.newrelic.feature.infrastructure.network

import infrastructure.InfraTableData
import kotlin.jvm.internal.Lambda

internal class InfraNetworkContentTableDataLambda(private val infraNetworkContentViewModel: InfrastructureNetworkViewModel) : Lambda<Unit>(1), Function1<InfraTableData, Unit> {

    override fun invoke(goldenLayoutTableData: InfraTableData) {
        infraNetworkContentViewModel.updateTableData(goldenLayoutTableData)
    }
}
