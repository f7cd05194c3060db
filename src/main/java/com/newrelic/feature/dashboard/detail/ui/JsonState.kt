/*
 * Names the three views that a segment selection can switch between.
 */
package com.newrelic.feature.dashboard.detail.ui

internal enum class JsonState {
    TABLE,
    JSON,
    WRAPPED_JSON
}
