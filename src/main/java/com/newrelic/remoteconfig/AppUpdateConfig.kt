package com.newrelic.remoteconfig

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Both nested objects are required; parsing fails unless the payload has both.
 */
@JsonClass(generateAdapter = true)
@Keep
data class AppUpdateConfig(
    val hardUpgrade: HardUpgrade,
    val softUpgrade: SoftUpgrade
)
