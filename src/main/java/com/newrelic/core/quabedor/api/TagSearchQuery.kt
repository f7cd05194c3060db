/*
 * Searches the values of one tag key within an account, entity domain and entity type, and decodes
 * the reply into nested nullable response classes. The query text and QueryVariables together make
 * up a request. toResponse parses the returned JSON stream with an adapter that each instance
 * builds from the given Moshi.
 */
package com.newrelic.core.quabedor.api

import com.newrelic.network.moshi.NumberClassAdapter
import com.newrelic.network.moshi.SingleToArrayAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okio.BufferedSource

abstract class TagSearchQuery(moshi: Moshi) {
    /**
     * newBuilder starts from the given Moshi's configuration and adds two custom adapters. addLast
     * puts the reflective Kotlin factory after all others, so it only serves types that nothing
     * earlier handles. lenient lets the reader accept JSON that strict parsing would reject.
     */
    private val adapter = moshi.newBuilder()
        .add(SingleToArrayAdapter.INSTANCE)
        .add(NumberClassAdapter)
        .addLast(KotlinJsonAdapterFactory())
        .build()
        .adapter(TagSearchResponse::class.java)
        .lenient()

    /**
     * The result type is nullable, and malformed JSON or an I/O failure throws instead of
     * returning.
     */
    fun toResponse(source: BufferedSource) = adapter.fromJson(source)

    /**
     * Property names must match the query's $accountId, $tagKey, $domain and $type arguments.
     */
    data class QueryVariables(
        val accountId: Long,
        val tagKey: String,
        val domain: String,
        val type: String
    ) : graphql.QueryVariables()

    /**
     * Every property is nullable with a default, so a missing key decodes as null instead of
     * failing.
     */
    @JsonClass(generateAdapter = true)
    data class TagSearchResponse(
        val data: Data? = null,
        val errors: List<Error>? = null
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor? = null,
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val tagging: Tagging? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class Tagging(
                    val tagsSearch: TagsSearch? = null,
                ) {
                    @JsonClass(generateAdapter = true)
                    data class TagsSearch(
                        val results: Results? = null,
                    ) {
                        @JsonClass(generateAdapter = true)
                        data class Results(
                            val tags: List<Tag?>? = null
                        ) {
                            @JsonClass(generateAdapter = true)
                            data class Tag(
                                val entitiesCount: Int? = null,
                                val key: String? = null,
                                val value: String? = null,
                            )
                        }
                    }
                }
            }
        }

        @JsonClass(generateAdapter = true)
        data class Error(
            val message: String
        )
    }

    companion object {
        /**
         * Built lazily once, and ${'$'} writes a literal dollar sign. The text is not trimmed, and
         * each search returns at most 1000 tags.
         */
        internal val query by lazy {
            """
            query tagsSearch(${'$'}accountId: Int!, ${'$'}tagKey: String!, ${'$'}domain: EntityDomainType!, ${'$'}type: EntityType!) {
              actor {
                tagging {
                  tagsSearch(accountId: ${'$'}accountId, domain: ${'$'}domain, limit: 1000, tagKey: ${'$'}tagKey, type: ${'$'}type) {
                    results {
                      tags {
                        entitiesCount
                        key
                        value
                      }
                    }
                  }
                }
              }
            }
            """
        }
    }
}
