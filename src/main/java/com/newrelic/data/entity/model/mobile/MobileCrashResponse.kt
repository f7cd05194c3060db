package com.newrelic.data.entity.model.mobile

import com.squareup.moshi.JsonClass

/**
 * Response model for a mobile crash and its symbolication
 */
@JsonClass(generateAdapter = true)
data class MobileCrashResponse(
    val build_uuid: String? = null,
    val libraries: List<Library?>? = null,
    val occurrence_uuid: String? = null,
    val reason: String? = null,
    val symbolicationState: String? = null,
    val symbolication_status: String? = null,
    val thread_data: List<ThreadData?>? = null
)
