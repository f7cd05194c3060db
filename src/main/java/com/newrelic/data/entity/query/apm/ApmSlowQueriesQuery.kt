/*
 * Holds the GraphQL text for fetching slow SQL traces of one APM application entity, the variables
 * that text declares, and the Moshi model the response is parsed into. toResponse decodes a
 * response body with an adapter that is looked up once per instance.
 */
package com.newrelic.data.entity.query.apm

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import graphql.QueryVariables
import okio.BufferedSource

class ApmSlowQueriesQuery(private val moshi: Moshi) {

    private val adapter = moshi.adapter(Response::class.java)

    @JsonClass(generateAdapter = true)
    data class Response(val data: Data? = null) {
        @JsonClass(generateAdapter = true)
        data class Data(val actor: Actor? = null) {
            @JsonClass(generateAdapter = true)
            data class Actor(val entity: Entity) {
                @JsonClass(generateAdapter = true)
                data class Entity(val guid: String, val sqlTraces: List<SqlTrace>) {
                    @JsonClass(generateAdapter = true)
                    data class SqlTrace(
                        val callCount: Int,
                        val id: String,
                        val maxCallTime: Int,
                        val sql: String?,
                        val startTime: Long,
                        val path: String?
                    )
                }
            }
        }
    }

    /**
     * The four fields carry the same names as the $-prefixed variables declared in the query text.
     */
    data class Variables(
        val entityGuid: String,
        val databaseMetricNamePattern: String,
        val startTimeMin: Long,
        val startTimeMax: Long
    ) : QueryVariables()

    companion object {
        /**
         * ${'$'} puts a literal dollar sign into the raw string, where a bare $ would start a
         * Kotlin template. The query asks for at most 20 traces sorted by maxCallTime, largest
         * first, and sqlTraces is selected only when the entity is an ApmApplicationEntity.
         */
        const val query = """query sqlTraces(
${'$'}entityGuid: EntityGuid!, 
${'$'}databaseMetricNamePattern: String!, 
${'$'}startTimeMin: EpochMilliseconds, 
${'$'}startTimeMax: EpochMilliseconds) { 
 actor { 
   entity(guid: ${'$'}entityGuid) { 
     ... on ApmApplicationEntity { 
       sqlTraces(query: {
         limit: 20, orderBy: {
           field: MAX_CALL_TIME, direction: DESC}, 
         databaseMetricNamePattern: ${'$'}databaseMetricNamePattern, 
         startTimeMin: ${'$'}startTimeMin, 
         startTimeMax: ${'$'}startTimeMax}) { 
           id maxCallTime callCount startTime sql path } guid } guid } } }"""
    }

    /**
     * Returns null only when the body is a JSON null; malformed JSON or a type mismatch throws
     * instead.
     */
    fun toResponse(responseBody: BufferedSource) = adapter.fromJson(responseBody)
}
