package com.newrelic.remoteconfig

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * All three strings are non-null, so a null value makes the generated adapter throw.
 */
@JsonClass(generateAdapter = true)
@Keep
data class NraiPrompt(val id: String, val text: String, val type: String)
