package com.newrelic.domain.entity.mapping

import com.squareup.moshi.JsonClass

class EntityMapper {
    /**
     * Moshi generates EntityMapper_MappingJsonAdapter from this class. Nullable properties may be
     * null or absent in the JSON.
     */
    @JsonClass(generateAdapter = true)
    data class Mapping(
        val category: String,
        val displayName: String,
        val displayNamePlural: String?,
        val domain: String,
        val domainName: String?,
        val showInExplorer: String?,
        val type: String,
        val icon: String?
    )
}
