package com.newrelic.remoteconfig

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Missing keys fall back to disabled and "none". The snake_case property name is the JSON key.
 */
@JsonClass(generateAdapter = true)
@Keep
data class AgentLoggingConfig(
    val enabled: Boolean = false,
    val log_level: String = "none"
)
