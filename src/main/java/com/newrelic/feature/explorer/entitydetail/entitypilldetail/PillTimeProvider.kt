/*
 * Returns the screen's current time paired with the pill name, building a fresh NRTime when the
 * screen has none yet, so callers always get a non-null time.
 */
package com.newrelic.feature.explorer.entitydetail.entitypilldetail

import app.errors.model.DetailScreenConfig
import app.state2.ApmEntityDatabasesUiState
import com.newrelic.common.date.NRTime

internal class PillTimeProvider(
    val screenData: ApmEntityDatabasesUiState,
    val pillState: DetailScreenConfig,
) : () -> Pair<NRTime, String> {

    override fun invoke(): Pair<NRTime, String> {
        var nrTime = screenData.nrTime
        if (nrTime == null) {
            nrTime = NRTime()
        }
        return Pair(nrTime, pillState.name)
    }
}
