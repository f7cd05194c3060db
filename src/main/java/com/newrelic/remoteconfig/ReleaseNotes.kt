package com.newrelic.remoteconfig

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * versionCode must be a JSON integer within Int range, or parsing fails.
 */
@JsonClass(generateAdapter = true)
@Keep
data class ReleaseNotes(
    val version: String,
    val versionCode: Int,
    val releaseUrl: String,
    val description: String,
)
