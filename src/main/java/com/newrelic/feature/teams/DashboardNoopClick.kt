/*
 * A handler that does nothing, for callbacks that need no response.
 */
package com.newrelic.feature.teams

internal object DashboardNoopClick {
    operator fun invoke() = Unit
}
