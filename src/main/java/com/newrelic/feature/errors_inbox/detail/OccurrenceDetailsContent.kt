package com.newrelic.feature.errors_inbox.detail

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.text.DetailLabelAndValueText
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Renders one label/value row per occurrence attribute.
 */
private class OccurrenceDetailsContent(
    private val modifier: Modifier,
    private val detailModifier: Modifier,
    private val attributes: Map<String, Any?>
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // Rows follow the map's iteration order. An empty map renders nothing, and a null value
        // shows as the text "null" through toString.
        attributes.forEach { (key, value) ->
            DetailLabelAndValueText(
                label = key,
                value = value.toString(),
                modifier = modifier,
                valueModifier = detailModifier
            )
        }
    }
}
