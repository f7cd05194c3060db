/*
 * A lambda object that passes each InfraTableData it receives to the captured view model's
 * updateTableData, so that table changes reach the model.
 */
package com.newrelic.feature.infrastructure.ui.process

import infrastructure.InfraTableData
import kotlin.jvm.internal.Lambda

internal class InfraProcessesContent_9_1(
    private val model: InfraProcessesViewModel,
) : Lambda<Unit>(1),
    Function1<InfraTableData, Unit> {
    override fun invoke(data: InfraTableData) {
        model.updateTableData(data)
    }
}
