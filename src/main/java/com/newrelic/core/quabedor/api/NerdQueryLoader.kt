@file:JvmName("NerdQueryLoader")

package com.newrelic.core.quabedor.api

import com.newrelic.core.nrql.api.Nrql

/**
 * The NRQL request sent under the operation name [name], by which the server and the logs tell the
 * queries apart. [mask] is the defaults mask of [NrqlQueries.buildNrqlQueryDefault]: bit 0 takes the
 * default name "NrqlQuery"; the timeout is always the default one.
 */
fun NerdQuery.Companion.loadQuery(name: String = "NrqlQuery", mask: Int = 0): String =
    NrqlQueries.buildNrqlQueryDefault(null, name, mask)

fun nrqlVariables(accountId: Long, nrql: Nrql): NerdQuery.NrqlQueryVariables =
    NrqlQueries.nrqlVariables(accountId, nrql)

fun nrqlVariablesFromString(accountId: Long, nrql: String): NerdQuery.NrqlQueryVariables =
    NrqlQueries.nrqlVariablesFromString(accountId, nrql)
