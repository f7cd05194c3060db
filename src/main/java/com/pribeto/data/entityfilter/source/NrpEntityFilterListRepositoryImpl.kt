/*
 * Fetches tag keys, and the values of one tag key, from a GraphQL endpoint through
 * NrpEntityFilterApiService, and wraps each outcome in a Result. Each method builds headers from
 * the token and session id, packs its other arguments into a variables object, and pairs that with
 * a fixed query text in a NerdQuery before posting it. Exceptions from the call come back as
 * failures instead of being thrown. A missing link in the response path also becomes a failure.
 */
package com.pribeto.data.entityfilter.source

import com.pribeto.basemodels.common.QuerySourceHeader
import com.pribeto.basemodels.entityfilter.NrpEntityFilterListResults
import com.pribeto.basemodels.nrql.NerdQuery
import com.pribeto.data.entityfilter.NrpEntityFilterApiService
import com.pribeto.data.entityfilter.variables.EntityFilterListNerdQueryVariables
import com.pribeto.data.entityfilter.variables.EntityFilterListValuesNerdQueryVariables
import app.entityfilter.DataSourceHolder

class NrpEntityFilterListRepositoryImpl(
    private val apiService: NrpEntityFilterApiService
) : DataSourceHolder {

    override suspend fun getNrpEntityFilterList(
        authToken: String,
        sessionId: String,
        domain: String,
        type: String,
        filter: String,
        tagQuery: String
    ): Result<NrpEntityFilterListResults> {
        // Both methods build headers the same way, from the auth token and session id.
        val headers: Map<String, String> = QuerySourceHeader.getCcuHeaders(authToken, sessionId)

        val variables =
            EntityFilterListNerdQueryVariables(domain, type, filter, tagQuery)

        // The dollar signs are escaped so Kotlin keeps them as GraphQL variable markers rather
        // than string templates.
        val nerdQuery = NerdQuery(
            "\n  query GetTagKeysQuery(\$domain: String, \$type: String, \$filter: String, \$tagQuery: String) {\n    actor {\n      tagging {\n        tagKeysSearch(\n          domainTypes: {domain: \$domain, type: \$type}\n          entityQuery: \$filter\n          tagQuery: \$tagQuery\n        ) {\n          results {\n            tagKeys {\n              key\n              entitiesCount\n            }\n          }\n        }\n      }\n    }\n  }\n  ",
            variables
        )

        // A thrown network or parsing error returns early as a failure, so the code below sees
        // only a response or null.
        val result = try {

            apiService.getEntityFilterList(headers, nerdQuery)
        } catch (e: Exception) {
            return Result.failure(e)
        }

        return try {
            // Any null link, including a null response, ends the chain as null and so becomes a
            // failure.
            val tagKeys =
                result?.data?.actor?.tagging?.tagKeysSearch?.results

            if (tagKeys != null) {
                Result.success(tagKeys)
            } else {
                Result.failure(Exception("No tag keys found"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getNrpEntityFilterListValues(
        authToken: String,
        sessionId: String,
        domain: String,
        type: String,
        filter: String,
        tagsFilter: String,
        tagKey: String
    ): Result<List<String?>> {
        val headers: Map<String, String> = QuerySourceHeader.getCcuHeaders(authToken, sessionId)

        val variables =
            EntityFilterListValuesNerdQueryVariables(domain, type, filter, tagsFilter, tagKey)

        // This follows the key lookup, but the query also takes the chosen tagKey and asks for
        // each matching tag's value.
        val nerdQuery = NerdQuery(
            "\n    query GetTagValuesQuery(\$domain: String, \$type: String, \$filter: String, \$tagsFilter: String, \$tagKey: String) {\n      actor {\n        tagging {\n          tagsSearch(\n            domainTypes: {domain: \$domain, type: \$type}\n            entityQuery: \$filter\n            tagQuery: \$tagsFilter\n            tagKey: \$tagKey\n          ) {\n            results {\n              tags {\n                value\n              }\n            }\n          }\n        }\n      }\n    }\n  ",
            variables
        )

        val result = try {

            apiService.getEntityFilterListValues(headers, nerdQuery)
        } catch (e: Exception) {
            return Result.failure(e)
        }

        return try {
            // The chain stops at the tags list, so an empty but non-null list becomes a success
            // with no values.
            val tagKeys =
                result?.data?.actor?.tagging?.tagsSearch?.results?.tags

            if (tagKeys != null) {
                // Keeps only each tag's value, in the order the response lists them.
                Result.success(tagKeys.map { it.value })
            } else {
                Result.failure(Exception("No tag keys found"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
