/*
 * Fetches team details concurrently, starting one team detail query per id through the DAO, and
 * maps each successful response to a team detail.
 */
package com.newrelic.domain.entity.dao

import com.newrelic.domain.entity.mapping.TeamDetailMapper
import com.newrelic.network.http.HttpResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * awaitAll keeps input order, so ids a, b, c give results in that order, minus any nulls.
 */
suspend fun CoroutineScope.fetchTeamDetails(
    teamIds: Iterable<String>,
    dao: EntityDAOImpl,
    headerParams: Map<String, String>,
) = teamIds
    .map { id -> async { fetchTeamDetail(dao, id, headerParams) } }
    .awaitAll()
    .filterNotNull()

private suspend fun fetchTeamDetail(
    dao: EntityDAOImpl,
    teamId: String,
    headerParams: Map<String, String>
) = when (val response = dao.teamDetailQuery.getHttpResult(teamId, headerParams)) {
    is HttpResult.Success -> TeamDetailMapper.toTeamDetail(response.data, null, null)
    is HttpResult.Error -> null
}
