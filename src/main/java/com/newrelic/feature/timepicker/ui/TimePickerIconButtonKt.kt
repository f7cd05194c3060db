/*
 * Draws the time picker's toolbar button. `onClick` works as a supplier of the current time and
 * entity domain. It is called during composition to choose what to draw. On a tap, when `enabled`
 * is true, it is called again and the pair is passed to `onSelect`.
 */
package com.newrelic.feature.timepicker.ui

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.icons.IconResource
import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.guid.GuidDomain
import com.newrelic.theme.icon.composableIcon
import kotlin.Pair

@Composable
internal fun TimePickerIconButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Pair<NRTime, GuidDomain>,
    onSelect: (Pair<NRTime, GuidDomain>) -> Unit
) {
    IconButton(
        modifier = modifier.fillMaxHeight(),
        onClick = remember(onClick, onSelect, enabled) { { if (enabled) onSelect(onClick()) } },
        content = { TimeIcon(onClick()) }
    )
}

@Composable
internal fun TimeIcon(pair: Pair<NRTime, GuidDomain>) {
    // Both values come from a plain parameter, not from State. Each one is recomputed only when a
    // new `pair` arrives.
    val time = remember(pair) { derivedStateOf { pair.first } }
    val domain = remember(pair) { derivedStateOf { pair.second } }

    when (domain.value) {
        GuidDomain.VIZ -> {
            // In the VIZ domain, the outline icon marks the default time and the filled icon marks
            // any other selection.
            val icon = if (time.value.isDefault) R.drawable.ic_adjust_24 else R.drawable.ic_filled_adjust_24
            composableIcon(
                icon = IconResource(icon),
                contentDescription = "adjust time icon",
                tint = MaterialTheme.colorScheme.onBackground
            )
        }

        else -> {
            if (time.value.isCustom) {
                // If the selected time is Custom, we show the adjust icon
                composableIcon(
                    icon = IconResource(R.drawable.ic_filled_adjust_24),
                    contentDescription = "adjust time icon",
                    tint = MaterialTheme.colorScheme.onBackground
                )
            } else {
                val text = time.value.duration.shortLabel()
                // Otherwise show the short label of the selected duration
                Text(
                    text = text,
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onBackground,
                    maxLines = 1
                )
            }
        }
    }
}
