/*
 * Singleton no-argument callback with an empty invoke body, so calling it does nothing.
 */
package com.newrelic.feature.teams.list

internal object TeamListScreenLambda2Unit0 : Function0<Unit> {
    override fun invoke() {
    }
}
