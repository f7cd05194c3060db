/*
 * Models a GraphQL request body as query text plus optional variables. It keeps the text of two
 * acknowledge mutations and two NRQL queries, each with a matching variables type. Callers pair a
 * query string with its variables class when building a NerdQuery.
 */
package com.newrelic.core.quabedor.api

import org.intellij.lang.annotations.Language

open class NerdQuery(open val query: String, val variables: graphql.QueryVariables? = null) {

    /**
     * Fills nrqlQuery: id binds $id, the single account to query, and nrql binds $nrql.
     */
    data class NrqlQueryVariables(
        val id: Long,
        val nrql: String
    ) : graphql.QueryVariables()

    /**
     * Fills crossAccountNrqlQuery, where accounts binds $accounts so that one NRQL statement runs
     * across several accounts.
     */
    data class CrossAccountNrqlQueryVariables(
        val accounts: List<Long>,
        val nrql: String
    ) : graphql.QueryVariables()

    companion object {
        @Language("GraphQL", prefix = "mutation acknowledgeMutation($", suffix = ") {}")
        val acknowledgeIssueMutation = """acknowledgeMutation(${"$"}issueId: String!, ${"$"}userId: Int!)
{
  aiIssuesAcknowledge(userId: ${"$"}userId, issueId: ${"$"}issueId) {
    ids
    acknowledgeTime
  }
}
"""

        /**
         * Lines starting with # inside the text are GraphQL comments, so the server receives them
         * but ignores them.
         */
        @Language("GraphQL", prefix = "mutation notificationAcknowledgeMutation($", suffix = ") {}")
        val notificationAcknowledgeMutation = """notificationAcknowledgeMutation(${"$"}notificationId: String!)
{
  aiNotifications {
  	updateState(entityStatesInput: {id: ${"$"}notificationId, state: ACKNOWLEDGED}) {
 		updateStates {
      id
      state
    }
  	}
# entityGuidEC:parseGuidExtendedEntityContext(entityGuid: ${"$"}notificationId) {
#   accountId
#   entityDomain
#   entityId
#   entityIndex
#   entityType
#   entityValue
#   targetId
#   userId
# }
  }
}
"""

        @Language("GraphQL", prefix = "query crossAccountNrqlQuery($", suffix = ") {}")
        val crossAccountNrqlQuery = """query crossAccountNrqlQuery(${"$"}accounts: [ID!], ${"$"}nrql: Nrql!) {
            actor {
              nrql(accounts: ${"$"}accounts, nrql: ${"$"}nrql) {
                nrql
                otherResult
                results
                totalResult
              }
            }
          }"""

        @Language("GraphQL", prefix = "query nrqlQuery($", suffix = ") {}")
        val nrqlQuery = """query nrqlQuery(${"$"}id: Int!, ${"$"}nrql: Nrql!) {
             actor {
               account(id: ${"$"}id) {
                 nrql(query: ${"$"}nrql) {
                   nrql
                   otherResult
                   results
                   totalResult
                 }
               }
             }
           }"""
    }
}
