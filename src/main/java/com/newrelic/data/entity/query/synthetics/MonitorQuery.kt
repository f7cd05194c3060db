/*
 * Describes the JSON response of a monitor entity lookup: an optional errors list plus a required
 * data object. Data nests actor, entity, monitor summary and tags, and every field below data is
 * nullable with a null default. The class keeps the service and Moshi it is given. It derives a
 * Response adapter from a copy of that Moshi extended with NumberClassAdapter, which leaves the
 * passed instance unchanged.
 */
package com.newrelic.data.entity.query.synthetics

import com.newrelic.core.quabedor.api.EntityGuidQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

class MonitorQuery(
    private val service: QuabedorServiceV2,
    private val moshi: Moshi,
) : EntityGuidQuery() {

    companion object

    /**
     * newBuilder copies the given Moshi's configuration, so NumberClassAdapter is added only for
     * this adapter and the types it reaches.
     */
    private val adapter = moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    /**
     * data has no default, so its adapter rejects a missing or null "data" key, while errors may
     * be absent.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val errors: List<Error>? = null,
        val data: Data
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor? = null
        ){
            @JsonClass(generateAdapter = true)
            data class Actor(
                val entity: Entity? = null
            ){
                @JsonClass(generateAdapter = true)
                data class Entity(
                    val alertSeverity: String? = null,
                    val domain: String? = null,
                    val entityType: String? = null,
                    val guid: String? = null,
                    val monitorId: String? = null,
                    val monitorType: String? = null,
                    val monitoredUrl: String? = null,
                    val name: String? = null,
                    val period: Int? = null,
                    val permalink: String? = null,
                    val reporting: Boolean? = null,
                    val monitorSummary: MonitorSummary? = null,
                    val tags: List<Tag>? = null
                ) {
                    @JsonClass(generateAdapter = true)
                    data class MonitorSummary(
                        val status: String? = null
                    )

                    @JsonClass(generateAdapter = true)
                    data class Tag(
                        val key: String? = null,
                        val values: List<String>? = null
                    )
                }
            }
        }

        @JsonClass(generateAdapter = true)
        data class Error(
            val message: String? = null
        )
    }
}
