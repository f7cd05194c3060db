package com.newrelic.remoteconfig

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * No field has a default, so Moshi's generated adapter throws if any key is missing or null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class AppFeedbackConfig(
    val maxDeferHours: Int,
    val isHidden: Boolean,
    val times: Int,
    val alertTitle: String,
    val alertMessage: String,
    val ctaConfirm: String,
    val ctaDismiss: String,
    val feedbackLink: String
)
