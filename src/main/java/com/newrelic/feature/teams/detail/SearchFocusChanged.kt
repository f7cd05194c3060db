/*
 * Records an analytics event each time search gains focus; losing focus records nothing.
 */
package com.newrelic.feature.teams.detail

import analytics.AnalyticsEvents
import app.analytics.AppState

internal object SearchFocusChanged : (Boolean) -> Unit {
    override fun invoke(isFocused: Boolean) {
        if (isFocused) {
            AppState.recordEvent(AnalyticsEvents.TEAMS_ENTITY_SEARCH_FOCUSED)
        }
    }
}
