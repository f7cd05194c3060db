/*
 * Renders an editable NRQL filter as a column of tappable rows: attribute, operator and, unless
 * the operator is a null check, value, followed by a remove button. FilterBuilderContent only
 * carries the filter and the callbacks, and the invoke extension reads them. Each tap is handed to
 * the matching callback, and the filter is never changed here. Every row shows the current part of
 * the filter, or a placeholder label when that part is unset, with a dropdown icon kept at the
 * row's end.
 */
package com.newrelic.core.ui.filter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.theme.icon.composableIcon
import app.icons.Icons2
import app.icons.IconResource

/** The filter editor's arguments, drawn by [invoke]. */
internal class FilterBuilderContent(
    val modifier: Modifier,
    val filter: NrqlFilter,
    val onAttributeClick: () -> Unit,
    val onOperatorClick: () -> Unit,
    val onValueClick: () -> Unit,
    val onValueChange: (NrqlFilter) -> Unit,
    val onRemoveClick: () -> Unit,
)

@Suppress("LongParameterList")
@Composable
/**
 * Draws the filter editor as attribute, operator and value rows followed by a remove button. The
 * ColumnScope argument lets this column align itself to the end of its parent.
 */
internal operator fun FilterBuilderContent.invoke(columnScope: ColumnScope) {

    /**
     * The caller's modifier is applied to this column and again as the base of every row below, so
     * whatever it sets is repeated at each level.
     */
    Column(
        modifier = modifier.fillMaxWidth()
            .then(with(columnScope) { Modifier.align(Alignment.End) })
            .padding(start = 8.dp, top = 0.dp, end = 4.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Because clickable comes before fillMaxWidth and padding, the tappable area covers the
        // full padded row and not just the text.
        Row(
            modifier = modifier.clickable(onClick = onAttributeClick)
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // A null attribute and an empty key both fall back to the placeholder. For example, a
            // key of "" shows "Attribute". weight(1f) takes the leftover width so the icon stays
            // at the end.
            Text(
                text = filter.attribute?.key?.takeIf { it.isNotEmpty() } ?: "Attribute",
                modifier = Modifier
                    .padding(start = 8.dp, top = 0.dp, end = 4.dp, bottom = 0.dp)
                    .weight(1f),
                style = MaterialTheme.typography.labelLarge,
            )
            composableIcon(
                modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 4.dp, bottom = 0.dp),
                icon = IconResource(Icons2.Dropdown),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
                contentDescription = "show attributes icon",
            )

        }
        Row(
            modifier = modifier.fillMaxWidth()
                .clickable(onClick = onOperatorClick)
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // A null operator shows the "Operator" placeholder instead of a label.
            Text(
                text = filter.operator?.label ?: "Operator",
                modifier = Modifier
                    .padding(start = 8.dp, top = 0.dp, end = 4.dp, bottom = 0.dp)
                    .weight(1f),
                style = MaterialTheme.typography.labelLarge,
            )

            composableIcon(
                modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 4.dp, bottom = 0.dp),
                icon = IconResource(Icons2.Dropdown),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
                contentDescription = "show operators icon",
            )
        }
        // The value row is hidden only for IS_NULL and IS_NOT_NULL. A null operator is unequal to
        // both, so the row still appears before any operator is chosen.
        if (filter.operator != NrqlFilter.Operator.IS_NULL
            && filter.operator != NrqlFilter.Operator.IS_NOT_NULL
        ) {
            // A tap first passes the current filter, unchanged, to onValueChange and then calls
            // onValueClick, so the filter is reported before the value click is handled.
            Row(
                modifier = modifier.fillMaxWidth()
                    .clickable(onClick = {
                        onValueChange(filter)
                        onValueClick()
                    })
                    .padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // Values are joined with a dot, so ["a", "b"] shows as "a.b". An empty list shows
                // the "Value" placeholder.
                Text(
                    text = if (filter.values.isNotEmpty()) filter.values.joinToString(".") else "Value",
                    modifier = Modifier
                        .padding(start = 8.dp, top = 0.dp, end = 4.dp, bottom = 0.dp)
                        .weight(1f),
                    style = MaterialTheme.typography.labelLarge,
                )

                composableIcon(
                    modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 4.dp, bottom = 0.dp),
                    icon = IconResource(Icons2.Dropdown),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    contentDescription = "show values icon",
                )
            }
        }


        // Fixed gap that separates the editor rows from the remove button.
        Spacer(Modifier.height(24.dp))

        // The remove callback is passed as a function reference, so the button calls onRemoveClick
        // directly on each tap.
        TextButton(
            onClick = onRemoveClick::invoke,
            content = { RemoveText() },
        )
    }
}
