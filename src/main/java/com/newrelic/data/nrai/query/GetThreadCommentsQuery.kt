/*
 * Models the JSON response of a comments-by-thread query as nested data classes, from data through
 * actor and collaboration down to a page of comment entities and their creators. Each class
 * carries @JsonClass(generateAdapter = true), so Moshi codegen supplies an adapter per class,
 * similar to the bot message adapter shown alongside. The query class keeps a QuabedorServiceV2
 * reference and builds one adapter for the root Response from the Moshi instance it is given.
 * Every property is nullable, so absent or null keys decode to null instead of failing.
 */
package com.newrelic.data.nrai.query

import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

class GetThreadCommentsQuery(moshi: Moshi,
                             private val service: QuabedorServiceV2) {
    /**
     * Built once at construction; decoding a Response also pulls in the generated adapters of
     * every nested class through the same Moshi instance.
     */
    private val adapter = moshi.adapter(Response::class.java)

    @JsonClass(generateAdapter = true)
    data class Response(
        @Json(name = "data") val data: Data?
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            @Json(name = "actor") val actor: Actor?
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                @Json(name = "__typename") val __typename: String?,
                @Json(name = "collaboration") val collaboration: Collaboration?
            ) {
                @JsonClass(generateAdapter = true)
                data class Collaboration(
                    @Json(name = "__typename") val __typename: String?,
                    @Json(name = "commentsByThreadId") val commentsByThreadId: CommentsByThreadId?
                ) {
                    /**
                     * Paging data: the entities list and each of its elements may be null,
                     * nextCursor is typed as a string while prevCursor is left as Any, and
                     * totalCount is an Int.
                     */
                    @JsonClass(generateAdapter = true)
                    data class CommentsByThreadId(
                        @Json(name = "__typename") val __typename: String?,
                        @Json(name = "entities") val entities: List<Entity?>?,
                        @Json(name = "hasPreviousPage") val hasPreviousPage: Boolean?,
                        @Json(name = "nextCursor") val nextCursor: String?,
                        @Json(name = "prevCursor") val prevCursor: Any?,
                        @Json(name = "totalCount") val totalCount: Int?
                    ) {
                        /**
                         * createdAt is a string here, unlike the Long timestamps in the bot
                         * message adapter. The Any-typed fields decode to whatever Moshi's
                         * standard adapter yields, such as maps, lists, strings, booleans or
                         * Double numbers.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Entity(
                            @Json(name = "__typename") val __typename: String?,
                            @Json(name = "accountId") val accountId: Int?,
                            @Json(name = "body") val body: String?,
                            @Json(name = "contextId") val contextId: String?,
                            @Json(name = "createdAt") val createdAt: String?,
                            @Json(name = "creator") val creator: Creator?,
                            @Json(name = "creatorId") val creatorId: String?,
                            @Json(name = "edited") val edited: Boolean?,
                            @Json(name = "externalApplicationType") val externalApplicationType: String?,
                            @Json(name = "externalCreator") val externalCreator: Any?,
                            @Json(name = "externalCreatorId") val externalCreatorId: Any?,
                            @Json(name = "id") val id: String?,
                            @Json(name = "organizationId") val organizationId: String?,
                            @Json(name = "referenceUrl") val referenceUrl: String?,
                            @Json(name = "replyTo") val replyTo: String?,
                            @Json(name = "syncStatuses") val syncStatuses: Any?,
                            @Json(name = "systemMessageType") val systemMessageType: Any?,
                            @Json(name = "threadId") val threadId: String?
                        ) {
                            /**
                             * Only email and name are kept for the comment's author, beside the
                             * creatorId string on the entity itself.
                             */
                            @JsonClass(generateAdapter = true)
                            data class Creator(
                                @Json(name = "__typename") val __typename: String?,
                                @Json(name = "email") val email: String?,
                                @Json(name = "name") val name: String?
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Empty, but it gives extension functions a GetThreadCommentsQuery.Companion receiver to
     * attach to.
     */
    companion object
}
