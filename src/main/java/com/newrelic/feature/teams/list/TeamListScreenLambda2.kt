/*
 * Calls TeamListScreen once with fixed arguments and holds no state of its own.
 */
package com.newrelic.feature.teams.list

import androidx.compose.runtime.Composable

internal object TeamListScreenLambda2 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are positional: four are callback objects with empty bodies, and the second is
        // null.
        TeamListScreen(
            TeamListScreenLambda2Unit0,
            null,
            TeamListScreenLambda2String1,
            TeamListScreenLambda2Team2,
            TeamListScreenLambda2String3,
        )
    }
}
