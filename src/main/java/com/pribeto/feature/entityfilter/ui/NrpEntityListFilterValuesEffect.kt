/*
 * Serves as the body of a DisposableEffect. Each run creates a DisposableTracker whose watcherId
 * is the stored key, and that tracker is the result disposed when the effect leaves composition or
 * restarts.
 */
package com.pribeto.feature.entityfilter.ui

import analytics.reporting.ReportingPair
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import tracking.DisposableTracker

/**
 * Returns the DisposableTracker for the captured key and analytics context.
 */
internal class NrpEntityListFilterValuesEffect(
    private val key: Long,
    private val analyticsContext: ReportingPair
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return DisposableTracker(
            watcherId = key,
            analyticsContext = analyticsContext
        )
    }
}
