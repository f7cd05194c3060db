/*
 * Models the JSON returned for an NRQL query as a chain of nested data classes, one per object
 * level: data, actor, account, nrql, then rawResponse.metadata and its contents. Query rows sit in
 * Nrql.results as maps from column name to value, while Metadata holds the facet names and Content
 * entries that pair an alias and a function with their own contents map. Every property is
 * nullable and all but facet default to null, so a key missing from the JSON leaves its field null
 * instead of failing the parse. The Moshi adapters walk this chain from the top down: each reads
 * its own object's keys and hands the nested value to the adapter for the next type. Callers must
 * null-check each level before reaching results or metadata.
 */
package com.newrelic.data.infrastructure.models

import com.newrelic.network.moshi.SingleToArray
import com.squareup.moshi.JsonClass

/**
 * # InfraTableResponse
 *
 * Este modelo representa la respuesta de las consultas NRQL, incluida
 * la metadata de FACET de la respuesta cruda.
 *
 */
@JsonClass(generateAdapter = true)
data class InfraTableResponse(
    val data: Data? = null,
    val errors: List<Error>? = null
){

    // #################### Primera capa (data) ####################

    @JsonClass(generateAdapter = true)
    data class Data(
        val actor: Actor? = null
    ){

        // #################### Segunda capa (data.actor) ####################

        @JsonClass(generateAdapter = true)
        data class Actor(
            val account: Account? = null
        ){

            // #################### Tercera capa (data.actor.account) ####################

            @JsonClass(generateAdapter = true)
            data class Account(
                val nrql: Nrql? = null
            ){

                // #################### Cuarta capa (data.actor.account.nrql) ####################

                @JsonClass(generateAdapter = true)
                data class Nrql(
                    val results: List<Map<String, Any>>? = null,
                    val rawResponse: RawResponse? = null
                ){

                    // #################### Quinta capa (data.actor.account.nrql.rawResponse) ####################

                    @JsonClass(generateAdapter = true)
                    data class RawResponse(
                        val metadata: Metadata? = null
                    ) {

                        // #################### Sexta capa (data.actor.account.nrql.rawResponse.metadata) ####################

                        @JsonClass(generateAdapter = true)
                        data class Metadata(
                            val contents: Contents? = null,
                            @SingleToArray
                            val facet: List<String>?
                        ) {

                            // #################### Séptima capa (data.actor.account.nrql.rawResponse.metadata.contents) ####################

                            @JsonClass(generateAdapter = true)
                            data class Contents(
                                val contents: List<Content>? = null
                            ) {

                                // #################### Octava capa (data.actor.account.nrql.rawResponse.metadata.contents.contents) ####################

                                @JsonClass(generateAdapter = true)
                                data class Content(
                                    val alias: String? = null,
                                    val contents: Map<String, Any>? = null,
                                    val function: String? = null
                                )

                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * One element of the top-level errors list, read beside data and independent of it, so a
     * response may carry both; message stays null when its key is absent.
     */
    @JsonClass(generateAdapter = true)
    data class Error(
        val message: String? = null
    )

}
