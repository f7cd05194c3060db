package com.newrelic.feature.timepicker

import kotlinx.serialization.json.JsonBuilder

/**
 * Shared configuration block, passed wherever a JsonBuilder receiver block is expected.
 */
internal val TimeChangeListenerJson: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
}
