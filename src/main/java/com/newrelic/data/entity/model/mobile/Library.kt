package com.newrelic.data.entity.model.mobile

import com.squareup.moshi.JsonClass

/**
 * Represents a code library loaded in the mobile application
 */
@JsonClass(generateAdapter = true)
data class Library(
    val baseAddress: String? = null,
    val codeType: Map<String, Any?> = emptyMap(),
    val imageName: String? = null,
    val imageSize: String? = null,
    val imageUuid: String? = null,
    val userLibrary: Boolean? = null
)
