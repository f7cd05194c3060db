package com.newrelic.remoteconfig

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * With no defaults, a payload missing any of these three keys is rejected.
 */
@JsonClass(generateAdapter = true)
@Keep
data class SoftUpgrade(
    val version: Int,
    val maxDeferHours: Int,
    val pitchAsHardUpgrade: Boolean,
)
