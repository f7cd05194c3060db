/*
 * Declares the nested response shape Response → Data → CurrentUser → a list of EntityBulkLoad
 * items. Every level is marked @JsonClass(generateAdapter = true), so Moshi uses the matching
 * _JsonAdapter classes in this package.
 */
package com.newrelic.data.entity.favorite

import com.squareup.moshi.JsonClass

// Holds the response types of the impacted-entities query.
class EntityIssueImpactedQuery {
    @JsonClass(
        generateAdapter = true
    )
    data class Response(val data: Data) {
        @JsonClass(
            generateAdapter = true
        )
        data class Data(val currentUser: CurrentUser) {
            @JsonClass(
                generateAdapter = true
            )
            data class CurrentUser(val entityBulkLoad: List<EntityBulkLoad>) {
                @JsonClass(
                    generateAdapter = true
                )
                /**
                 * All six properties are non-null Strings with no defaults, so every value must be
                 * supplied to build an item.
                 */
                data class EntityBulkLoad(
                    val alertSeverity: String,
                    val domain: String,
                    val entityType: String,
                    val guid: String,
                    val name: String,
                    val type: String
                )
            }
        }
    }
}
