/*
 * Groups the remote configuration's payload types. Each one is a Moshi codegen data class, and
 * @Keep stops shrinking from removing or renaming it.
 */
package com.newrelic.remoteconfig

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The app's remote configuration (RemoteConfigStore) and the settings it serves.
 */
interface RemoteConfigProvider {

    /**
     * This is the only class with defaults, so when keys are absent, logging is off with level
     * "none". log_level keeps the JSON key's spelling.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class AgentLoggingConfig(
        val enabled: Boolean = false,
        val log_level: String = "none"
    )

    /**
     * There are no defaults here, so a payload missing any of these keys fails to parse.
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

    /**
     * Both upgrade objects are required.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class AppUpdateConfig(
        val hardUpgrade: HardUpgrade,
        val softUpgrade: SoftUpgrade
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class FeatureDialogConfig(
        val startDate: Long,
        val endDate: Long,
        val message: String,
        val featureName: String,
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class HardUpgrade(
        val version: Int
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class NraiConfig(
        val prompts: List<NraiPrompt>
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class NraiPrompt(val id: String, val text: String, val type: String)

    /**
     * The version is held both as a string and as an integer code.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class ReleaseNotes(
        val version: String,
        val versionCode: Int,
        val releaseUrl: String,
        val description: String,
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class SoftUpgrade(
        val version: Int,
        val maxDeferHours: Int,
        val pitchAsHardUpgrade: Boolean,
    )
}
