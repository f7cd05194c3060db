/*
 * Suspending block that receives a coroutine scope and holds the owning-teams view model; invoking
 * it returns at once.
 */
package com.newrelic.feature.teams.owningTeams

import kotlinx.coroutines.CoroutineScope

private class OwningTeamsLaunchedBlock(
    private val model: OwningTeamsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
