/*
 * Turns an attribute map into stacked label/value rows, with each key as the label and its value
 * as text.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.text.DetailLabelAndValueText

/**
 * Renders one label/value row per occurrence attribute.
 */
@Composable
fun OccurrenceDetailsSectionContent(
    attributes: Map<String, Any?>,
    modifier: Modifier,
    contentModifier: Modifier,
) {
        // Rows follow the map's iteration order, and an empty map draws nothing. A null value
        // shows as the text "null", because Any?.toString() returns that.
        attributes.forEach { (key, value) ->
            DetailLabelAndValueText(
                label = key,
                value = value.toString(),
                labelModifier = modifier,
                valueModifier = contentModifier
            )
        }
    }
