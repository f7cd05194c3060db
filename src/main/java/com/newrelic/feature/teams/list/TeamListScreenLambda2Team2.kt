/*
 * Singleton callback that accepts a Team and discards it, so invoking it has no effect.
 */
package com.newrelic.feature.teams.list

import app.team.Team

internal object TeamListScreenLambda2Team2 : Function1<Team, Unit> {
    override fun invoke(p1: Team) {
    }
}
