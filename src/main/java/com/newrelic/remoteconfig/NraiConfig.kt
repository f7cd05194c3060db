package com.newrelic.remoteconfig

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * A null or missing prompts list fails parsing; an empty list is accepted.
 */
@JsonClass(generateAdapter = true)
@Keep
data class NraiConfig(
    val prompts: List<NraiPrompt>
)
