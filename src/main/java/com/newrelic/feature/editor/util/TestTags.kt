/*
 * Holds one internal compile-time string constant whose value equals its name.
 */
package com.newrelic.feature.editor.util

internal object TestTags {
    const val NRQL_EDITOR_TEXT_FIELD = "NRQL_EDITOR_TEXT_FIELD"
}
