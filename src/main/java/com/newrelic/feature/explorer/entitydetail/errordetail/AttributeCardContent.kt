/*
 * Renders one trace attribute as card content inside a caller's Column, with the header label
 * drawn small and the attribute value in body text directly below it. Content is an extension on
 * ColumnScope, so it can only be called from inside a Column's content lambda. It adds a 6dp
 * spacer first and then a padded inner column holding the two texts.
 */
package com.newrelic.feature.explorer.entitydetail.errordetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.errors.model.TraceAttributeItem

internal class AttributeCardContent(private val attribute: TraceAttributeItem) {
    @Composable
    internal fun ColumnScope.Content() {
        // Only a leading gap is added, so the spacing after this block comes from whatever the
        // caller places next.
        Spacer(modifier = Modifier.height(6.dp))

        // The 12dp horizontal inset is wider than the 8dp used by the stack-trace and summary
        // cards.
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 2.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = attribute.headerLabel, modifier = Modifier.fillMaxWidth(), style = MaterialTheme.typography.labelMedium)
            // The 4dp gap keeps the value visually tied to its label.
            Spacer(modifier = Modifier.height(4.dp))
            Text(text = attribute.attributeVal, modifier = Modifier.fillMaxWidth(), style = MaterialTheme.typography.bodyMedium)
        }
    }
}
