/*
 * Counts how many summary labels to show: the rounded screen width in dp divided by 80, capped by
 * the label count (360dp gives 4.5, rounded to 5, so three labels stay 3), and it throws
 * ClassCastException unless the state is DataLoadedEntitiesState.
 */
package com.newrelic.feature.workload

import app.workload.ui.DataLoadedEntitiesState
import app.workload.ui.EntitiesViewState
import android.content.res.Configuration
import kotlin.math.min
import kotlin.math.roundToInt

internal class LabelAmount(
    private val configuration: Configuration,
    private val state: EntitiesViewState): Function0<Int> {
    override fun invoke(): Int {
        return min(
            (configuration.screenWidthDp / (80f)).roundToInt(),
            (state as DataLoadedEntitiesState).data.summaryLabels.size
        )
    }
}
